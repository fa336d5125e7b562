package activity;

/**
 * Adds no members. ViewModelFactory2 picks up these interfaces through this type.
 */
public abstract class BaseViewModelFactory implements R7.h_2, U7.a_2 {
}
