/*
 * Immutable holder for one ParsedMessage, set once in the constructor.
 */
package app.messaging;

public final class MessageWrapper {
  public final ParsedMessage message;

  public MessageWrapper(ParsedMessage message) {
    this.message = message;
  }
}
