/*
 * Shows a vertical list of channel search results from the YouTube Data API, with pull-to-refresh,
 * scroll-triggered paging and a tap that opens YoutubePlayerActivity. onViewCreated wires the
 * views and starts youtubeListTask. In the background, getUtube fetches a page. On the main
 * thread, paringJsonData appends the items to mYoutubeData and setYoutubList attaches an adapter
 * over that list. Scrolling near the end starts youtubeMoreListTask with mNextPageToken. The
 * adapter's loaded flag lets only one such fetch run at a time. mYoutubeData and mNextPageToken
 * are read by the worker thread and written on the main thread.
 */
package kr.co.galnetra.module.youtubeplayer.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Objects;

import kr.co.galnetra.module.youtubeplayer.R;
import kr.co.galnetra.module.youtubeplayer.YoutubePlayerActivity;
import kr.co.galnetra.module.youtubeplayer.adapter.YoutubeListAdapter;
import kr.co.galnetra.module.youtubeplayer.model.YoutubeBeanS;
import kr.co.galnetra.module.youtubeplayer.util.GomsLog;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YoutubeListFragment extends Fragment implements View.OnClickListener, YoutubeListAdapter.YoutubeClickListener {
    private static final String TAG = "YoutubeListFragment";

    public LayoutInflater mInflater;
    public ViewGroup mContainer;

    private Toolbar mToolbar;
    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView.Adapter mAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * All three are recomputed on each scroll. Only totalItemCount and pastVisiblesItems decide
     * whether to page.
     */
    private int visibleItemCount, totalItemCount, pastVisiblesItems;
    private YoutubeListAdapter.YoutubeClickListener mYoutubeClickListener;
    /**
     * onViewCreated reads this flag once, so showToolbar must be called before the view is
     * created.
     */
    private boolean isShowToolbar = true;

    /**
     * Holds the id of the last parsed item. If an item's id lookup fails, that item gets an empty
     * id.
     */
    private String vodid = "";
    /**
     * An empty token means two things. Before any data, it selects the first-page URL; after data,
     * it means the last page was reached and paging stops.
     */
    private String mNextPageToken = "";
    /**
     * With 1, paging starts once the last visible position plus 1 reaches the item count. For
     * example, with 10 items, position 9 visible gives 10 >= 10.
     */
    private int mVisibleThreshold = 1;

    /**
     * This list is never reassigned, only cleared and appended to. The adapter sees changes
     * because it is given this same list.
     */
    ArrayList<YoutubeBeanS> mYoutubeData = new ArrayList<>();

    public static YoutubeListFragment getFragment(int position) {
        YoutubeListFragment fragment = new YoutubeListFragment();
        Bundle args = new Bundle();
        args.putInt("page", position);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns this so the call can be chained after getFragment.
     */
    public YoutubeListFragment showToolbar(boolean isShow) {
        this.isShowToolbar = isShow;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        mInflater = layoutInflater;
        mContainer = viewGroup;
        // attachToRoot is false because the fragment manager attaches the view itself. The cast
        // needs the layout root to be a ConstraintLayout.
        return (ConstraintLayout) layoutInflater.inflate(R.layout.fragment_youtube_list, viewGroup, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This lets onOptionsItemSelected receive the home item.
        setHasOptionsMenu(true);

        mToolbar = view.findViewById(R.id.toolbar);
        mRecyclerView = view.findViewById(R.id.rv_youtube_list);
        mSwipeRefreshLayout = view.findViewById(R.id.swipe_youtube_list);
        TextView mToolbarTitle = view.findViewById(R.id.tv_toolbar_title);
        mToolbarTitle.setText("유튜브 리스트");
        if ( !isShowToolbar ) mToolbar.setVisibility(View.GONE);

        mYoutubeClickListener = this;

        // initUI must run first. The scroll listener that setYoutubList installs casts
        // mLayoutManager, which initUI sets.
        initUI();
        initDataSet();
    }

    private void initUI() {
        // A grid with one span lays out like a vertical list. The scroll listener relies on it
        // being a GridLayoutManager for findLastVisibleItemPosition.
        mLayoutManager = new GridLayoutManager(getContext(), 1);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With the list empty and the token "", getUtube picks the first-page URL again.
                mYoutubeData.clear();
                mNextPageToken = "";
                initDataSet();
                // The fetch has not finished yet. So this attaches an adapter over the emptied
                // list and the spinner stops at once. The task attaches the filled list when it is
                // done; until then the empty list's scroll listener fetches nothing more.
                setYoutubList();
                ((YoutubeListAdapter) mAdapter).setLoaded(true);
                onItemsLoadComplete();
            }
        });
    }

    private void initDataSet() {
        // An AsyncTask instance can execute only once, so each load builds a new one.
        new youtubeListTask().execute();
    }

    /**
     * The adapter shares mYoutubeData, so later appends show after notifyDataSetChanged. Each call
     * replaces the scroll listener and the divider decoration of the call before.
     */
    private void setYoutubList(){
        mAdapter = new YoutubeListAdapter(getContext(), mYoutubeData);

        YoutubeListAdapter adapter = (YoutubeListAdapter) mAdapter;
        adapter.setOnItemClickListener(mYoutubeClickListener);

        mRecyclerView.setAdapter(adapter);
        mRecyclerView.clearOnScrollListeners();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                visibleItemCount = mLayoutManager.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                // This cast holds because initUI installs a GridLayoutManager.
                pastVisiblesItems = ((GridLayoutManager)mLayoutManager).findLastVisibleItemPosition();
                if (mVisibleThreshold + pastVisiblesItems >= totalItemCount) {
                    YoutubeListAdapter listAdapter = (YoutubeListAdapter) mAdapter;
                    // The loaded flag is set here (and by a refresh) and cleared only in
                    // youtubeMoreListTask.onPostExecute, so one next-page fetch runs at a time.
                    if (!listAdapter.getLoaded()) {
                        moreYoutubeList();
                        listAdapter.setLoaded(true);
                    }
                }
            }
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        DividerItemDecoration decoration = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
        Drawable divider = ContextCompat.getDrawable(requireContext(), R.drawable.divider_item);
        // This throws at once if the divider drawable cannot be loaded.
        Objects.requireNonNull(divider);
        decoration.setDrawable(divider);
        if (mRecyclerView.getItemDecorationCount() > 0) mRecyclerView.removeItemDecorationAt(0);
        mRecyclerView.addItemDecoration(decoration);
    }

    void onItemsLoadComplete() {
        // Stops the pull-to-refresh spinner.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if ( id == android.R.id.home )  {
            // The toolbar's up arrow acts as the back key.
            getActivity().onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
    }

    // Fetches the first result page, or the next one while a page token is held; null when there is nothing to load.
    public JSONObject getUtube(){
        String YOUTUBE_URL = "";
        // The first-page URL is used only when there is no data yet and no token.
        if ( mYoutubeData.size() <= 0 && "".equalsIgnoreCase(mNextPageToken)) {
            YOUTUBE_URL = getString(R.string.server_base_url)+"youtube/v3/search?part=snippet&channelId=YOUR_CHANNEL_ID&order=date&maxResults=10&key=YOUR_API_KEY";
        } else {
            // Otherwise there is nothing to fetch when either value is empty. A list filled after
            // the last page, with token "", gives null, and so does a token with an empty list.
            if ( mYoutubeData.size() <= 0 || "".equalsIgnoreCase(mNextPageToken) ) {
                return null;
            } else {
                YOUTUBE_URL = getString(R.string.server_base_url)+"youtube/v3/search?part=snippet&channelId=YOUR_CHANNEL_ID&order=date&maxResults=10&pageToken="+mNextPageToken+"&key=YOUR_API_KEY";
            }
        }
        // A new client is built for each call. execute blocks, so this method must run off the
        // main thread, as doInBackground does.
        OkHttpClient httpClient = new OkHttpClient();
        Request request = new Request.Builder().url(YOUTUBE_URL).build();
        JSONObject youtubeJson;
        try {
            Response response = httpClient.newCall(request).execute();
            // The whole body is read as text and parsed whatever the HTTP status. An error reply
            // therefore yields a JSONObject without "items".
            String youtubeData = response.body().string();
            GomsLog.d(TAG, "YoutubeJson : " +youtubeData);
            youtubeJson = new JSONObject(youtubeData);
        }catch (NullPointerException e){
            GomsLog.d(TAG, "NullPointerException : "+ e.toString());
            return null;
        } catch (Exception e) {
            GomsLog.d(TAG, "Exception: "+ e.toString());
            return null;
        }

        return  youtubeJson;
    }
    /**
     * Appends the parsed items to mYoutubeData and replaces mNextPageToken. A null input or a
     * missing token leaves the token "", which stops further paging. It changes the shown list, so
     * it runs on the main thread.
     */
    private void paringJsonData(JSONObject youtubeJSONobj) throws JSONException {
        try {
            // A null input throws NullPointerException here and a missing key throws
            // JSONException. Both leave the token "".
            mNextPageToken = youtubeJSONobj.getString("nextPageToken");
        }catch (NullPointerException | JSONException e){
            mNextPageToken = "";
        }
        try {
            // A missing "items" array throws JSONException to the caller, keeping any items
            // already appended. With a null input, the NullPointerException is ignored and nothing
            // is added.
            JSONArray jsonArray = youtubeJSONobj.getJSONArray("items");
            for(int i=0; i<jsonArray.length(); i++){
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // The kind decides whether videoId or playlistId is read as the item's id.
                String id = jsonObject.getJSONObject("id").getString("kind");
                try {
                    if (id.equals("youtube#video")) {
                        vodid = jsonObject.getJSONObject("id").getString("videoId");
                    } else {
                        vodid = jsonObject.getJSONObject("id").getString("playlistId");
                    }
                }catch (JSONException e){
                    vodid = "";
                }

                String title = jsonObject.getJSONObject("snippet").getString("title");
                // Keeps the first ten characters, so "yyyy-MM-ddTHH:mm:ssZ" becomes "yyyy-MM-dd".
                // A shorter string throws StringIndexOutOfBoundsException, which no catch here
                // handles.
                String publishedAt = jsonObject.getJSONObject("snippet").getString("publishedAt").substring(0,10);
                // Both the default and the high thumbnail URLs are read. They are passed to the
                // bean in the order shown below.
                String thumb_default = jsonObject.getJSONObject("snippet").getJSONObject("thumbnails").getJSONObject("default").getString("url");
                String thumb_uri = jsonObject.getJSONObject("snippet").getJSONObject("thumbnails").getJSONObject("high").getString("url");

                mYoutubeData.add(new YoutubeBeanS(vodid, title, thumb_default, publishedAt, thumb_uri));
            }
        } catch (NullPointerException ignore){}
    }
    private void moreYoutubeList() {
        new youtubeMoreListTask().execute();
    }
    @Override
    public void onItemClick(YoutubeBeanS mData, View view, int pos) {
        // The intent carries only the id and title. Every other field of the tapped item stays
        // behind.
        Intent intent = new Intent(getContext(), YoutubePlayerActivity.class);
        intent.putExtra(YoutubePlayerActivity.EXTRA_YOUTUBE_ID, mData.getVideoId());
        intent.putExtra(YoutubePlayerActivity.EXTRA_YOUTUBE_TITLE, mData.getTitle());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
    private class youtubeListTask extends AsyncTask<Void, Void, JSONObject> {
        @Override protected void onPreExecute() {
            super.onPreExecute();
        }
        /**
         * This runs on a worker thread, where getUtube reads mYoutubeData and mNextPageToken.
         */
        @Override protected JSONObject doInBackground(Void... voids) {
            return getUtube();
        }
        @Override protected void onPostExecute(JSONObject result) {
            // onPostExecute runs on the main thread, where views and the adapter may be changed.
            // The user may have left the screen while the fetch ran.
            if (!isAdded()) return;
            try {
                paringJsonData(result);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // An adapter is attached even when the result was null, so a failed first load shows
            // an empty list.
            setYoutubList();
        }
    }
    private class youtubeMoreListTask extends AsyncTask<Void, Void, JSONObject> {
        @Override protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override protected JSONObject doInBackground(Void... voids) {
            return getUtube();
        }
        @Override protected void onPostExecute(JSONObject result) {
            // New items are appended to the list the current adapter already holds.
            try {
                paringJsonData(result);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // This redraws the whole list. Clearing the loaded flag afterwards lets the next
            // scroll to the end fetch again.
            mAdapter.notifyDataSetChanged();
            ((YoutubeListAdapter)mAdapter).setLoaded(false);
        }
    }






}
