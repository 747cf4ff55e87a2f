// Glue, not first-commit code: bodies of library lambdas that R8 merged into the app's own lambda classes
// (app.wiring.LambdaDispatcher, kinds 11 to 17). The libraries keep these bodies private or internal, so the merged
// class calls them here, written against each library's public API (reflection only for the private serializer
// fields that the library's own lambdas read).
package lowered

import java.util.concurrent.CompletableFuture
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor

object LibraryLambdas {
    /**
     * kotlinx.coroutines' exception-copy constructor wrapper (ExceptionsConstructorKt.b): the copy that [block] makes of
     * [exception], or null when it throws or loses the message (the library then keeps the original exception).
     */
    @JvmStatic
    fun copyException(block: (Any?) -> Any?, exception: Throwable): Throwable? = try {
        val copy = block(exception) as Throwable?
        if (copy == null || (exception.message != copy.message && copy.message != exception.toString())) null else copy
    } catch (e: Throwable) {
        null
    }

    /** Job.asCompletableFuture's completion handler: the future completes with Unit, or exceptionally with the cause. */
    @JvmStatic
    fun completeFuture(future: CompletableFuture<*>, cause: Throwable?) {
        @Suppress("UNCHECKED_CAST")
        if (cause == null) (future as CompletableFuture<Unit>).complete(Unit) else future.completeExceptionally(cause)
    }

    /** A descriptor's toString element: "name: serialName" of element [index]. */
    @JvmStatic
    fun elementText(descriptor: SerialDescriptor, index: Int): String =
        descriptor.getElementName(index) + ": " + descriptor.getElementDescriptor(index).serialName

    /** An object serializer's descriptor builder: the descriptor carries the object's class annotations. */
    @JvmStatic
    fun objectDescriptor(serializer: KSerializer<*>, builder: ClassSerialDescriptorBuilder) {
        @Suppress("UNCHECKED_CAST")
        builder.annotations = privateField(serializer, "_annotations") as List<Annotation>
    }

    /** A Triple serializer's descriptor builder: the elements first, second and third with their serializers' descriptors. */
    @JvmStatic
    fun tripleDescriptor(serializer: KSerializer<*>, builder: ClassSerialDescriptorBuilder) {
        builder.element("first", (privateField(serializer, "aSerializer") as KSerializer<*>).descriptor)
        builder.element("second", (privateField(serializer, "bSerializer") as KSerializer<*>).descriptor)
        builder.element("third", (privateField(serializer, "cSerializer") as KSerializer<*>).descriptor)
    }

    /** SerializersModuleCollector.contextual(kClass, serializer)'s provider: the same serializer whatever the type arguments. */
    @JvmStatic
    fun contextualProvider(serializer: KSerializer<*>, typeArguments: List<*>): KSerializer<*> = serializer

    private fun privateField(owner: Any, name: String): Any? =
        owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner)
}
