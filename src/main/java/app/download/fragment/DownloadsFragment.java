/*
 * Lists the current user's downloaded video subjects. Rows are read from the Room video-download
 * DAO in onCreate and kept in the videos list until onDestroy. A view rebuilt while the fragment
 * lives, such as on return from the back stack, reuses those rows without a new query. Each new
 * view gets a fresh VideoSubjectAdapter fed from that list, or an empty-state message when the
 * list is empty.
 */
package app.download.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.myapp.android.R;
import com.myapp.android.room.MyAppRoom;
import com.myapp.android.table.VideosDownload;
import com.myapp.android.utils.MyApp;

import app.data.dao.DownloadDao;
import app.data.dao.DownloadDaoImpl;
import app.databinding.FragmentPdfvideodownloadSubjectBinding;
import app.download.topic.VideoSubjectAdapter;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DownloadsFragment extends Fragment
{
    /**
     * Non-null only from onCreateView until onDestroyView sets it to null; onViewCreated and
     * onDestroyView dereference it, so they depend on that window.
     */
    public FragmentPdfvideodownloadSubjectBinding binding;

    public @NotNull
    final List<VideosDownload> videos= new ArrayList<>();
    public @NotNull Map<Integer, View> viewCache = new LinkedHashMap<>();
    public DownloadsFragment()
    {
        super();
    }

    @Override
    public void onCreate(@Nullable final Bundle bundle)
    {
        super.onCreate(bundle);
        // Skips the query while rows remain from an earlier onCreate; the list is emptied only in
        // onDestroy.
        if(videos.isEmpty()) {
            // Called only for its check: it throws if the fragment is not attached to a context,
            // so the database is not touched.
            requireContext();
            DownloadDao mDatabase= MyAppRoom.getInstance().getVideoDownloadDao();
            // The cast requires MyAppRoom's DAO to be a DownloadDaoImpl, or a ClassCastException
            // is thrown. MyApp.userId is read at this moment, so it must be set before the
            // fragment is created.
            List<VideosDownload> t= ((DownloadDaoImpl) mDatabase).getAllVideoSubject(MyApp.userId);
            videos.addAll(t);
        }
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflates with the fragment's own inflater rather than the one passed in, and does not
        // attach to container.
        binding = FragmentPdfvideodownloadSubjectBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNull(binding);
        RelativeLayout root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        videos.clear();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Intrinsics.checkNotNull(binding);
        // Detaching the adapter lets the RecyclerView and its rows be released with the view while
        // the fragment and its list stay alive.
        binding.subjectList.setAdapter(null);
        binding = null;
        viewCache.clear();
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState)
    {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity requireActivity = this.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        VideoSubjectAdapter adapter = new VideoSubjectAdapter(requireActivity);
        binding.subjectList.setAdapter(adapter);

        if(!videos.isEmpty())
        {
            // Hands the fragment's own list instance to the adapter, which diffs it against its
            // current empty list and inserts every row.
            adapter.submitList(videos);
        }
        else
        {
            FragmentPdfvideodownloadSubjectBinding binding = this.binding;
            Intrinsics.checkNotNull(binding);
            // The RecyclerView still holds an adapter with no items; only the empty-state layout
            // becomes visible.
            binding.emptyState.message.setText(this.getResources().getString(R.string.no_downloaded_item_found));
            binding.emptyState.container.setVisibility(View.VISIBLE);
        }
    }
}
