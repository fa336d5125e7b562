/*
 * Client platforms, each tied to a fixed int that getNumber returns for encoding.
 */
package app.messaging;

import encoding.NumberedEnum;

public enum PlatformType implements NumberedEnum {
  UNKNOWN_OS(0),
  ANDROID(1),
  IOS(2),
  WEB(3);
  public final int value;

  PlatformType(int value) {
    this.value = value;
  }

  @Override
  public final int getNumber() {
    return this.value;
  }
}
