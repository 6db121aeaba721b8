/*
 * Holds one shared IdStore instance whose preferences are stored under the fixed name below;
 * getInstance creates it on first use.
 */
package io.belriza

class AttributionCustomUserIdStore : IdStore() {

    override fun getPreferencesName(): String {
        return "belriza-attribution-custom-user-id-store"
    }

    companion object {
        /**
         * Kotlin lazy is synchronized by default, so concurrent first calls build one instance.
         */
        private val _instanceLazy = lazy { AttributionCustomUserIdStore() }

        @JvmStatic
        fun getInstance(): AttributionCustomUserIdStore {
            return loadInstance()
        }

        private fun loadInstance(): AttributionCustomUserIdStore {
            return _instanceLazy.value
        }
    }
}
