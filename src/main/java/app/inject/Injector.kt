/*
 * Keeps one process-wide LibraryComponent in a companion object. buildComponent must run with a
 * Context before getComponent, which throws otherwise.
 */
package app.inject

import android.content.Context

class Injector {
    companion object {

        lateinit var libraryComponent: LibraryComponent

        fun getComponent(): LibraryComponent {
            // Checks the lateinit field first, so callers get this message instead of Kotlin's
            // generic one.
            return if (::libraryComponent.isInitialized) {
                libraryComponent
            } else throw UninitializedPropertyAccessException(
                "Property LibraryComponent has not " +
                        "initialized. Make sure to " +
                        "initialize the " +
                        "DaggerInjector by using buildComponent function before accessing " +
                        "getComponent."
            )
        }

        /**
         * Calling this again replaces the component, so later callers get new singletons.
         */
        fun buildComponent(context : Context) {
            libraryComponent = DaggerLibraryComponent.builder()
                .appModule(AppModule(context))
                .build()

        }
    }
}
