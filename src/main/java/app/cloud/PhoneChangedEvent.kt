package app.cloud

/**
 * Posted on the EventBus when the account's phone number was changed (PhoneVerifyActivity): the
 * account pages show the new number from the login result and the verify pages close.
 */
class PhoneChangedEvent
