/*
 * Checks that RecipesRecyclerView keeps its adapter observer registered only with the adapter it
 * currently holds. Rows is an empty adapter that records each observer registered or unregistered
 * with it. This lets the test see the observer leave the first adapter and join the second when
 * the adapter is swapped.
 */
package librarypieces

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welberio.cyprusrecipes.model.RecipesRecyclerView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class RecipesRecyclerViewTest {
    class Rows : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val observers = ArrayList<RecyclerView.AdapterDataObserver>()
        /**
         * Both overrides record the observer and still call super, so RecyclerView's own
         * registration goes on as normal.
         */
        override fun registerAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
            observers.add(observer); super.registerAdapterDataObserver(observer)
        }
        override fun unregisterAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
            observers.remove(observer); super.unregisterAdapterDataObserver(observer)
        }
        /**
         * With zero items no rows are ever created; the holder and bind methods only satisfy the
         * abstract adapter.
         */
        override fun getItemCount() = 0
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(View(parent.context)) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
    }

    @Test
    fun theObserverMovesToTheNewAdapter() {
        val list = RecipesRecyclerView(RuntimeEnvironment.getApplication(), null)
        val first = Rows()
        val second = Rows()
        list.adapter = first
        assertTrue(first.observers.contains(list.adapterObserver))
        list.adapter = second
        // Had it stayed registered, later changes in the old adapter would still notify the list.
        assertFalse(first.observers.contains(list.adapterObserver))
        assertTrue(second.observers.contains(list.adapterObserver))
    }
}
