package coroutines.flow

/**
 * The owner type of a slot; no members are called on it.
 */
class SlotOwner<T>
