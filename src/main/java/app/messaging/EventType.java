/*
 * Kinds of message events, each tied to a fixed int that getNumber returns for encoding.
 */
package app.messaging;

import encoding.NumberedEnum;

public enum EventType implements NumberedEnum {
  UNKNOWN_EVENT(0),
  MESSAGE_DELIVERED(1),
  MESSAGE_OPEN(2);


  public final int value;

  EventType(int value) {
    this.value = value;
  }

  @Override
  public final int getNumber() {
    return this.value;
  }
}
