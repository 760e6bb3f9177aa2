package app.cloud

/**
 * Posted on the EventBus when the user picked another language: open pages recreate themselves
 * so that every text is read again.
 */
class LanguageEvent
