package app.cloud

/**
 * Posted on the EventBus when a VLAN was added, edited or deleted: the VLAN list reloads from its
 * first page.
 */
class VlanChangedEvent
