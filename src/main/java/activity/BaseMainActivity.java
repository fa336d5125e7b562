package activity;

import com.norletor.phonekeyboard.presentation.MainActivity_GeneratedInjector;

/**
 * Adds no members. It only combines the generated injector with the other listed interfaces.
 */
public abstract class BaseMainActivity implements MainActivity_GeneratedInjector,
    R7.a_2, S7.i_2, U7.a_2 {
}
