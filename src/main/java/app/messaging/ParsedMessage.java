/*
 * Immutable record of one message: identifiers, sender, type, platform, text, delivery settings,
 * event and media link. All fields are set once by the constructor.
 */
package app.messaging;

public final class ParsedMessage {
  public final long timestamp;
  public final EventType event;
  public final String messageId;
  public final String link;
  public final String imageUrl;
  public final String sender;
  public final MessageType messageType;
  public final PlatformType platform;
  public final int priority;
  public final int ttl;
  public final String topic;
  public final String body;
  public final String title;

  /**
   * The parameters come in a different order from the field declarations, with event, link and
   * imageUrl last, so callers must follow this parameter list rather than the field list.
   */
  public ParsedMessage(long timestamp, String messageId, String sender, MessageType messageType, PlatformType platform, String title, String body, int priority, int ttl, String topic, EventType event, String link, String imageUrl) {
    this.timestamp = timestamp;
    this.messageId = messageId;
    this.sender = sender;
    this.messageType = messageType;
    this.platform = platform;
    this.title = title;
    this.body = body;
    this.priority = priority;
    this.ttl = ttl;
    this.topic = topic;
    this.event = event;
    this.link = link;
    this.imageUrl = imageUrl;
  }
}
