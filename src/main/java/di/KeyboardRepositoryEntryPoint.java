package di;

import com.norletor.phonekeyboard.data.KeyboardModelRepository;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/**
 * For code Hilt does not inject (the keyboard service): the singleton repository, read with
 * EntryPointAccessors.fromApplication(context, KeyboardRepositoryEntryPoint.class).
 */
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface KeyboardRepositoryEntryPoint {
  KeyboardModelRepository keyboardModelRepository();
}
