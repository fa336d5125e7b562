package activity;

/**
 * Adds no members. It only gathers the listed interfaces under one type.
 */
public abstract class BaseComponent implements O7.a_2, S7.a_2,
    S7.f_2, U7.a_2 {
}
