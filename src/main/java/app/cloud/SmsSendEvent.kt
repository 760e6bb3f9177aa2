package app.cloud

/**
 * Posted on the EventBus after a new SMS was sent, so the message list and conversation pages
 * reload their messages.
 */
class SmsSendEvent
