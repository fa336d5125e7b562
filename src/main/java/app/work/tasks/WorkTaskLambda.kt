/*
 * WorkTaskLambda packs several zero-argument bodies into one Function0 and uses kind to pick how
 * target and arg are cast and what work is done. Kind 0 removes a listener under the registry
 * lock, kinds 1 and 2 run a transaction on a WorkManagerImpl's database and then resolve
 * dependencies, kinds 5 and 6 build a SerialDescriptor through createSchema, kind 7 maps column
 * names to element indexes, and any other kind collects element names. Callers must pass a target
 * and arg of the types each kind casts to, or invoke throws ClassCastException.
 */
package app.work.tasks

import app.analytics.ColumnInfoUtils
import app.checks.ArgumentChecks
import app.motion.PathMotion
import app.operations.WorkOperationTask
import app.schema.SchemaLambda
import app.schema.SchemaOptions
import app.schema.SerialDescriptor
import app.schema.TableKind
import app.table.EnumHolder
import app.table.EnumTableBuilder
import app.table.ColumnAnnotation
import app.table.ScopedProvider
import app.table.TableOptions
import app.table.ValueWrapper
import app.transactions.WorkTransactionTask
import app.work.Continuation2
import app.work.WorkManagerImpl
import app.work.WorkerUtils
import io.ktor.client.engine.cio.e_2
import java.util.LinkedHashMap
import java.util.Locale
import java.util.UUID

/** Several small function bodies in one class; [kind] selects which one [invoke] runs. */
class WorkTaskLambda(val kind: Int, val target: Any?, val arg: Any?) : Function0<Any?> {
    /**
     * The when is an expression, so each branch's last value is the result, and branches run only
     * for their side effects end in Unit.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val registry = (target as RegistryHolder).registry
            val listener = arg as BaseIME
            // Holding registry.lock makes the remove and the emptiness check one step, so stop
            // runs only when this call removed a listener and left none.
            synchronized(registry.lock) {
                // The last listener going away stops the registry.
                if (registry.listeners.remove(listener) && registry.listeners.isEmpty()) {
                    registry.stop()
                }
            }
            Unit
        }
        1 -> {
            val manager = target as WorkManagerImpl
            // The transaction finishes before resolveDependencies is called with the same
            // configuration, database and schedulers.
            manager.workDatabase.runInTransaction(WorkTransactionTask(11, manager, arg as UUID))
            WorkerUtils.resolveDependencies(manager.configuration, manager.workDatabase, manager.schedulers)
            Unit
        }
        2 -> {
            val manager = target as WorkManagerImpl
            val database = manager.workDatabase
            database.runInTransaction(WorkOperationTask(database, arg as String, manager, 1))
            WorkerUtils.resolveDependencies(manager.configuration, manager.workDatabase, manager.schedulers)
            Unit
        }
        3 -> {
            val engine = target as e_2
            engine.g.remove(arg as String)
            Unit
        }
        4 -> {
            val holder = target as ScopedProvider
            // The value from compute is returned wrapped in a ValueWrapper, not raw.
            ValueWrapper(holder.compute.invoke(arg as Continuation2))
        }
        // Kinds 5 and 6 both call createSchema, which switches on kind again.
        5 -> createSchema()
        6 -> createSchema()
        7 -> {
            val table = target as SerialDescriptor
            val options = arg as TableOptions
            val mapping = LinkedHashMap<String, Int>()
            // Names are lowercased only when the configuration asks for it and the descriptor kind
            // is TABLE; otherwise they are kept as written.
            val caseInsensitive = options.configuration.isCaseInsensitive && table.kind() == TableKind.TABLE
            ColumnInfoUtils.prepare(table = table, options = options)
            for (index in 0 until table.elementCount()) {
                val annotations = table.annotationsOf(index)
                val annotation = annotations.filterIsInstance<ColumnAnnotation>().firstOrNull()
                // Each name on the element's first ColumnAnnotation maps to that element's index,
                // and an element without one adds nothing here.
                annotation?.names?.forEach { name ->
                    ColumnInfoUtils.addColumn(
                        mapping = mapping,
                        table = table,
                        name = if (caseInsensitive) name.lowercase(Locale.ROOT) else name,
                        index = index,
                    )
                }
                // In case-insensitive mode the element's own name is added too, so element 2 named
                // "UserId" adds "userid" -> 2.
                val columnName = if (caseInsensitive) {
                    table.nameOf(index).lowercase(Locale.ROOT)
                } else {
                    null
                }
                if (columnName != null) {
                    ColumnInfoUtils.addColumn(mapping, table, columnName, index)
                }
            }
            // An empty result comes back as emptyMap() instead of the mutable map.
            if (mapping.isEmpty()) emptyMap() else mapping
        }
        else -> {
            val table = target as SerialDescriptor
            val count = table.elementCount()
            // The array holds element names in index order, and a count of 0 yields an empty array
            // and skips inspect.
            val names = arrayOfNulls<String>(count)
            if (count > 0) {
                for (index in 0 until count) {
                    names[index] = table.nameOf(index)
                }
                ArgumentChecks.inspect(arg)
            }
            names
        }
    }

    fun createSchema(): SerialDescriptor = when (kind) {
        5 -> {
            val holder = target as EnumHolder
            // A cached schema is reused if present; otherwise a builder named by arg gets one
            // entry per constant, in array order.
            holder.cachedSchema ?: EnumTableBuilder(
                name = arg as String,
                size = holder.constants.size,
            ).also { builder ->
                @Suppress("UNCHECKED_CAST") val constants = holder.constants as Array<Enum<*>>
                constants.forEach { constant ->
                    builder.add(constant.name, false)
                }
            }
        }
        else -> {
            // Kind 6 builds an ENUM descriptor named by target with no type parameters and fills
            // it through SchemaLambda with kind 5.
            PathMotion.buildDescriptor(
                serialName = target as String,
                kind = SchemaOptions.ENUM,
                typeParameters = arrayOf(),
                builderAction = SchemaLambda(arg as EnumHolder, 5),
            )
        }
    }
}
