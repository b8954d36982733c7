/*
 * Click handler that moves TestSeriseActivity to the section at the holder's current adapter
 * position, with both remaining arguments zero.
 */
package app.solution.adapter

import android.view.View
import com.myapp.android.testSerise.TestSeriseActivity

internal class ActivityClickListener(val adapter:SectionTabAdapter, val holder:  SectionTabAdapter.TestSeriesAdapter): Function1<View, Unit> {
    override fun invoke(view: View) {

        (adapter.context as TestSeriseActivity).moveToSection(holder.absoluteAdapterPosition,0,0)
    }
}
