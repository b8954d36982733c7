/*
 * Shows a test leaderboard from the report held by the hosting activity. The top three entries of
 * top_ten_list go on a podium, each with a picture, name and marks, and any entries after the
 * third go to a LeaderBoardAdapter on leaderBoard. onCreateView inflates the layout and stores the
 * binding, and onViewCreated then fills it. The host must be a MyAppTestResult. The number of
 * entries decides which podium slots and whether the list are shown.
 */
package app.testseries.leaderboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.myapp.android.R
import com.myapp.android.testSerise.MyAppTestResult
import com.myapp.android.testSerise.model.ResultTestSeries_Report
import app.databinding.LeaderBoardBinding
import app.solution.adapter.LeaderBoardAdapter

class LeaderBoardFragment : Fragment() {
    /**
     * Assigned in onCreateView and read with !! there and in onViewCreated, so it must not be
     * touched before onCreateView runs; it is set back to null in onDestroy.
     */
    var binding: LeaderBoardBinding? = null
    var viewCache: MutableMap<Int, View?> = mutableMapOf<Int, View?>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated with attachToRoot false because the fragment returns the root and
        // the framework attaches it to container itself; bind wraps that fresh view, so every call
        // starts from the layout's default visibilities.
        binding = LeaderBoardBinding.bind(inflater.inflate(R.layout.fragment_test_leader_board, container, false))

        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // apply makes the binding the receiver, so podium views such as stImageFirst, layout2 and
        // leaderBoard are reached by name inside this block.
        binding!!.apply {
            // The cast throws ClassCastException under any other host activity; if the report or
            // its data is null, nothing below runs and the layout stays as inflated.
            val model: ResultTestSeries_Report.DataResult? =
                (requireActivity() as MyAppTestResult).testSeriesReport?.data
            if (model != null) {
                // A non-empty list of any size lands in exactly one of the size branches below:
                // more than three, three, two or one.
                if (!model.top_ten_list.isEmpty()) {
                    // Every Glide request here shows ic_launcher_app while loading and falls back
                    // to it if the picture fails to load.
                    if (model.top_ten_list.size > 3) {
                        // The first three fill the podium, the rest go to the list below it
                        Glide.with(requireActivity()).load(model.top_ten_list[0].getProfilePicture())
                            .apply(RequestOptions().error(R.mipmap.ic_launcher_app)
                                .placeholder(R.mipmap.ic_launcher_app)).into(stImageFirst)
                        Glide.with(requireActivity()).load(model.top_ten_list[1].getProfilePicture())
                            .apply(RequestOptions().error(R.mipmap.ic_launcher_app)
                                .placeholder(R.mipmap.ic_launcher_app)).into(stImageSecond)
                        Glide.with(requireActivity()).load(model.top_ten_list[2].getProfilePicture())
                            .apply(RequestOptions().error(R.mipmap.ic_launcher_app)
                                .placeholder(R.mipmap.ic_launcher_app)).into(stImageThird)

                        // Name and marks text come straight from each entry's getters, with index
                        // 0 as first place, 1 as second and 2 as third.
                        stNameFirst.text = model.top_ten_list[0].getName()
                        stMarksFirst.text = model.top_ten_list[0].getMarks()
                        Glide.with(requireActivity()).load(model.top_ten_list[1].getProfilePicture())
                            .apply(RequestOptions().error(R.mipmap.ic_launcher_app)
                                .placeholder(R.mipmap.ic_launcher_app)).into(stImageSecond)
                        stNameSecond.text = model.top_ten_list[1].getName()
                        stMarksSecond.text = model.top_ten_list[1].getMarks()
                        Glide.with(requireActivity()).load(model.top_ten_list[2].getProfilePicture())
                            .apply(RequestOptions().error(R.mipmap.ic_launcher_app)
                                .placeholder(R.mipmap.ic_launcher_app)).into(stImageThird)
                        stNameThird.text = model.top_ten_list[2].getName()
                        stMarksThird.text = model.top_ten_list[2].getMarks()
                        // Only this branch sets leaderBoard to VISIBLE; the other branches hide
                        // it.
                        leaderBoard.visibility = View.VISIBLE
                        // subList(3, size) covers positions 3 through size-1, so a list of 7
                        // entries puts entries 3 to 6, four in all, below the podium.
                        val remaining = model.top_ten_list.subList(3, model.top_ten_list.size)
                        // A new adapter is built and attached each time the view is created, and
                        // then gets the remaining entries.
                        val adapter = LeaderBoardAdapter(requireContext())
                        leaderBoard.setAdapter(adapter)
                        adapter.submitList(remaining)
                    } else if (model.top_ten_list.size == 3) {
                        Glide.with(requireActivity()).load(model.top_ten_list[0].getProfilePicture())
                            .apply(RequestOptions().error(R.mipmap.ic_launcher_app)
                                .placeholder(R.mipmap.ic_launcher_app)).into(stImageFirst)
                        stNameFirst.text = model.top_ten_list[0].getName()
                        stMarksFirst.text = model.top_ten_list[0].getMarks()
                        Glide.with(requireActivity()).load(model.top_ten_list[1].getProfilePicture())
                            .apply(RequestOptions().error(R.mipmap.ic_launcher_app)
                                .placeholder(R.mipmap.ic_launcher_app)).into(stImageSecond)
                        stNameSecond.text = model.top_ten_list[1].getName()
                        stMarksSecond.text = model.top_ten_list[1].getMarks()
                        Glide.with(requireActivity()).load(model.top_ten_list[2].getProfilePicture())
                            .apply(RequestOptions().error(R.mipmap.ic_launcher_app)
                                .placeholder(R.mipmap.ic_launcher_app)).into(stImageThird)
                        stNameThird.text = model.top_ten_list[2].getName()
                        stMarksThird.text = model.top_ten_list[2].getMarks()
                        leaderBoard.visibility = View.GONE
                    } else if (model.top_ten_list.size == 2) {
                        Glide.with(requireActivity()).load(model.top_ten_list[0].getProfilePicture())
                            .apply(RequestOptions().error(R.mipmap.ic_launcher_app)
                                .placeholder(R.mipmap.ic_launcher_app)).into(stImageFirst)
                        stNameFirst.text = model.top_ten_list[0].getName()
                        stMarksFirst.text = model.top_ten_list[0].getMarks()
                        // The error and placeholder drawable is given both through RequestOptions
                        // and on the builder; both name ic_launcher_app, so this slot looks like
                        // the others.
                        Glide.with(requireActivity()).load(model.top_ten_list[1].getProfilePicture())
                            .apply(RequestOptions().error(R.mipmap.ic_launcher_app)
                                .placeholder(R.mipmap.ic_launcher_app))
                            .error(R.mipmap.ic_launcher_app)
                            .placeholder(R.mipmap.ic_launcher_app).into(stImageSecond)
                        stNameSecond.text = model.top_ten_list[1].getName()
                        stMarksSecond.text = model.top_ten_list[1].getMarks()
                        leaderBoard.visibility = View.GONE
                        // INVISIBLE rather than GONE keeps the empty third slot's space, so the
                        // first and second slots stay where they are.
                        layout3.visibility = View.INVISIBLE
                    } else if (model.top_ten_list.size == 1) {
                        Glide.with(requireActivity()).load(model.top_ten_list[0].getProfilePicture())
                            .apply(RequestOptions().error(R.mipmap.ic_launcher_app)
                                .placeholder(R.mipmap.ic_launcher_app)).into(stImageFirst)
                        stNameFirst.text = model.top_ten_list[0].getName()
                        leaderBoard.visibility = View.GONE
                        stMarksFirst.text = model.top_ten_list[0].getMarks()
                        layout2.visibility = View.INVISIBLE
                        layout3.visibility = View.INVISIBLE
                    }
                } else {
                    // With no entries, every slot and the list are GONE, so none of them take
                    // space.
                    layout1.visibility = View.GONE
                    layout2.visibility = View.GONE
                    layout3.visibility = View.GONE
                    leaderBoard.visibility = View.GONE
                }

            }

        }

    }
}
