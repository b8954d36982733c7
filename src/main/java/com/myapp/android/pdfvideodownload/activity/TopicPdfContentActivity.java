package com.myapp.android.pdfvideodownload.activity;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.Navigation;

import com.myapp.android.R;
import com.myapp.android.baseClass.MyAppBaseActivity;

/**
 * One subject's downloads: its topics with downloaded videos (extra isVideo true) or PDFs, then a
 * topic's items, from the download_hierarchy graph. The extras (subject_id, subject_name) become
 * the arguments of the topic list.
 */
public final class TopicPdfContentActivity extends MyAppBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_pdf_content);
        NavController controller = Navigation.findNavController(this, R.id.nav_host_fragment);
        NavGraph graph = controller.getNavInflater().inflate(R.navigation.download_hierarchy);
        // The start destination is set on the inflated graph before setGraph, because setGraph
        // opens that start destination.
        graph.setStartDestination(getIntent().getBooleanExtra("isVideo", false)
                ? R.id.downloadvideoTopicFragment : R.id.downloadPdfTopicFragment);
        // All of the activity's extras become the start destination's arguments, not only
        // subject_id and subject_name.
        controller.setGraph(graph, getIntent().getExtras());
    }
}
