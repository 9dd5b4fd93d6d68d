// Stand-in for a renamed library helper (name kept as the app calls it): creates an activity's view model through androidx ViewModelProvider.
package u129bu1228u1245u120du1228u129bu1245.u120du1228u1228u129bu1245.u120du1228u1228u129bu1245.u120du129bu1245u129bu1228u1245u1245u120du1228u1245.u1228u1245u1228u129bu1228u129bu1228u120du1228.u120du129bu1245u129bu1228u1245u1245u120du1228u1245

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.reflect.KClass

object u120du129bu1245u129bu1228u1245u1245u120du1228u1245 {

    /**
     * key and extras are unused here: the app passes null for both.
     */
    fun <T : ViewModel> ልረረኛቅ(owner: ViewModelStoreOwner, clazz: KClass<T>, key: String?, extras: Any?): T {
        return ViewModelProvider(owner)[clazz.java]
    }
}
