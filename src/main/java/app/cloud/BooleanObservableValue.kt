/*
 * Adds no behaviour. Both constructors pass straight to ObservableValue, with or without a
 * starting value.
 */
package app.cloud

/**
 * The observable value that some view models hold for flags, lists and configs alike; despite its
 * name it takes any type, as [ObservableValue] does.
 */
open class BooleanObservableValue<T> : ObservableValue<T> {
    constructor() : super()
    constructor(value: T?) : super(value)
}
