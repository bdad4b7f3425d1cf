/*
 * Shows a one-column list of YouTube search results and opens a player screen when a row is
 * tapped. When the view is created, the fragment registers an observer, clears its list and page
 * token, and asks its own server whether today's data is stored. A stored reply is decrypted and
 * parsed. Otherwise the search API is fetched directly, parsed, and the raw body is encrypted and
 * posted back to the server. Parsing appends rows to mYoutubeData, updates mNextPageToken and
 * fires the observer, which rebuilds the adapter on the UI thread; those two fields also decide
 * which search URL is built next.
 */
package kr.co.galnetra.module.youtubeplayer.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.util.ArrayMap;
import android.util.Log;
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

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import kr.co.galnetra.module.common.manager.HttpClientManager;
import kr.co.galnetra.module.common.parser.JsonParserManager;
import kr.co.galnetra.module.common.task.RequestItem;
import kr.co.galnetra.module.common.task.ServerTask;
import kr.co.galnetra.module.common.util.AES256Cipher;
import kr.co.galnetra.module.youtubeplayer.R;
import kr.co.galnetra.module.youtubeplayer.YoutubeModule;
import kr.co.galnetra.module.youtubeplayer.YoutubePlayerActivity;
import kr.co.galnetra.module.youtubeplayer.adapter.YoutubeListAdapter;
import kr.co.galnetra.module.youtubeplayer.manager.ObserverManager;
import kr.co.galnetra.module.youtubeplayer.model.YoutubeBeanS;
import kr.co.galnetra.module.youtubeplayer.model.YoutubeUpdateTotalBeanS;
import kr.co.galnetra.module.youtubeplayer.parser.YoutubeUpdateTotalJsonParserData;
import kr.co.galnetra.module.youtubeplayer.util.DateUtil;
import kr.co.galnetra.module.youtubeplayer.util.GomsLog;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both listener interfaces itself, so the fragment is the click listener handed to
 * every adapter it creates.
 */
public class YoutubeServerListFragment extends Fragment implements View.OnClickListener, YoutubeListAdapter.YoutubeClickListener {
    private static final String TAG = "YoutubeServerListFragment";
    public LayoutInflater mInflater;
    public ViewGroup mContainer;
    /**
     * Set to this in onViewCreated before any data is loaded, because setYoutubList hands it to
     * each new adapter.
     */
    private YoutubeListAdapter.YoutubeClickListener mYoutubeClickListener;
    /**
     * Read only in onViewCreated, so showToolbar must be called before the view is created to have
     * any effect.
     */
    private boolean isShowToolbar = true;
    private Toolbar mToolbar;

    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Scratch holder for the id of the item being parsed; each pass of the paringJsonData loop
     * overwrites it, so it is never carried over between items.
     */
    private String vodid = "";
    /**
     * An empty value means either the first page is still to come or there is no further page;
     * paringJsonData writes it and the URL builders read it.
     */
    private String mNextPageToken = "";
    private int mVisibleThreshold = 1;
    private int pastVisiblesItems, visibleItemCount, totalItemCount;
    /**
     * Package-private and shared by reference with each adapter; paringJsonData appends to it and
     * initDataSet clears it.
     */
    ArrayList<YoutubeBeanS> mYoutubeData = new ArrayList<>();

    /**
     * Builds the fragment through its arguments bundle, which the framework keeps when it
     * recreates the fragment; position is stored under "page".
     */
    public static YoutubeServerListFragment getFragment(int position) {
        YoutubeServerListFragment fragment = new YoutubeServerListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("page", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns this so it can be chained after getFragment, for example
     * getFragment(0).showToolbar(false).
     */
    public YoutubeServerListFragment showToolbar(boolean isShowToolbar) {
        this.isShowToolbar = isShowToolbar;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        mContainer = container;
        // attachToRoot is false because the fragment manager attaches the returned view; the cast
        // throws ClassCastException if the layout's root is not a ConstraintLayout.
        return (ConstraintLayout) inflater.inflate(R.layout.fragment_youtube_server_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without this the fragment is not offered menu events, and the home handling in
        // onOptionsItemSelected would never run.
        setHasOptionsMenu(true);
        mToolbar = view.findViewById(R.id.toolbar);
        mRecyclerView = view.findViewById(R.id.rv_youtube_list);

        TextView toolbar_title = view.findViewById(R.id.tv_toolbar_title);
        toolbar_title.setText("유튜브 리스트");

        if(!this.isShowToolbar){
            mToolbar.setVisibility(View.GONE);
        }

        // Must be assigned before initDataSet, since its chain of calls can reach setYoutubList,
        // which reads this field.
        mYoutubeClickListener = this;
        // The layout manager is set first so the RecyclerView can lay out an adapter as soon as
        // one is attached.
        initUI();
        initDataSet();
    }

    private void initUI() {
        mLayoutManager = new GridLayoutManager(getContext(), 1);
        mRecyclerView.setLayoutManager(mLayoutManager);
    }

    private void initDataSet() {
        // update() is the only route from parsed data to the screen: paringJsonData ends by
        // calling getObserver().update() on this manager.
        ObserverManager.I(getContext()).registerObserver(new ObserverManager.Observer() {
            @Override
            public void update() {
                GomsLog.d(TAG, "옵저버입니다>>>> 여기로 오나요????");
                GomsLog.d(TAG, "옵저버입니다>>>> mYoutubeData.size() : "+ mYoutubeData.size());
                // paringJsonData can run on a background thread (the AsyncTasks) or in a network
                // callback, and views may only be touched on the main thread, so work from other
                // threads is posted with runOnUiThread.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    // 메인 스레드에서 실행되는 코드
                    setYoutubList();
                } else {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setYoutubList();
                        }
                    });
                }
            }
        });

        // A recreated view fetches the first page again, so what the last view showed goes first.
        mYoutubeData.clear();
        mNextPageToken = "";
        checkYoutubeDate();
    }

    /**
     * Youtube 날짜확인 & json 확인
     * 1. 서버로 부터 오늘날짜의 json 데이터가 있는지 확인한다.
     * 2. 있으면 화면에 그린다.
     * 3. 없으면 유튜브에서 데이터를 가져와서 그리고 서버로 보낸다.
     */
    public void checkYoutubeDate(){
        // The lookup URL comes from requestURL with the key "302"; sendYoutubeJsonData stores data
        // through the key "303".
        String targetUrl = YoutubeModule.mGomsJNI.requestURL("302");

        RequestItem sendItem = new RequestItem();
        sendItem.targetUrl = targetUrl;
        sendItem.targetMethodType = "POST";
        sendItem.headerMap = new HashMap<>();
        sendItem.bodyMap = new HashMap<>();
        sendItem.fileMap = new ArrayMap<>();

        // The same date and "2" index are passed to sendYoutubeJsonData on upload, so a later
        // lookup on the same day finds the stored entry.
        sendItem.bodyMap.put("youtube_date", DateUtil.getCurrentDate());
        sendItem.bodyMap.put("singer_idx", "2");

        HttpClientManager.I().sendServerData(sendItem, new ServerTask.OnAsyncResult() {
            @Override
            public void onResultSuccess(int resultCode, String targetUrl, String jsonString) {
                GomsLog.d(TAG, "jsonString : "+jsonString);
                // The home tab may have gone with this list before the reply came.
                if (!isAdded()) return;
                JsonParserManager.I().init();
                JsonParserManager.I().parserJsonData(jsonString, new YoutubeUpdateTotalJsonParserData(), new JsonParserManager.OnParserResult() {
                    @Override
                    public void onParserResultSuccess(int resultCode, Object res) {
                        GomsLog.d(TAG, "성공! ");
                        // Unchecked cast; the result is taken to be the list that
                        // YoutubeUpdateTotalJsonParserData builds.
                        ArrayList<YoutubeUpdateTotalBeanS> updateTotalListS = (ArrayList<YoutubeUpdateTotalBeanS>) res;
                        GomsLog.d(TAG, "comment resultCode : "+resultCode);
                        GomsLog.d(TAG, "comment 갯수 : "+updateTotalListS.size());

                        // Stays 0 when the first entry's total can't be read because of a
                        // NullPointerException, which sends control to the direct fetch branch.
                        int youtubeTotalCount = 0;
                        try {
                            youtubeTotalCount = updateTotalListS.get(0).getYoutube_update_total();
                        } catch (NullPointerException e) {

                        }

                        // A positive total means the server already holds today's JSON, so no
                        // search request is made.
                        if(youtubeTotalCount > 0){
                            // 이미 존재한다.
                            String youtubeJson = updateTotalListS.get(0).getYoutube_update_json();
                            GomsLog.d(TAG, "json : "+ youtubeJson);
                            try {
                                // Decodes with the iv and key from mGomsJNI; if any of the listed
                                // exceptions is thrown, youtubeJson keeps its still-encoded value
                                // and goes on to the JSON step.
                                youtubeJson = AES256Cipher.AES_Decode(youtubeJson, YoutubeModule.mGomsJNI.ivKey(), YoutubeModule.mGomsJNI.encryptKey());
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            } catch (NoSuchAlgorithmException e) {
                                e.printStackTrace();
                            } catch (NoSuchPaddingException e) {
                                e.printStackTrace();
                            } catch (InvalidKeyException e) {
                                e.printStackTrace();
                            } catch (InvalidAlgorithmParameterException e) {
                                e.printStackTrace();
                            } catch (IllegalBlockSizeException e) {
                                e.printStackTrace();
                            } catch (BadPaddingException e) {
                                e.printStackTrace();
                            }

                            // On a JSONException nothing is parsed, so the list stays as it was
                            // and the observer is not fired.
                            try {
                                JSONObject jsonObject = new JSONObject(youtubeJson);
                                paringJsonData(jsonObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } else {
                            // 없음....
                            String responseBodyString = getYoutubeDataString();
                            // A failed fetch gives null: there is nothing to show or to send.
                            if (responseBodyString == null) return;
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(responseBodyString);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // A normal search body has no "error" key, so getJSONObject throws,
                            // the exception is caught and code stays empty. A body such as
                            // {"error":{"code":403}} yields "403" because getString coerces the
                            // number.
                            String code = "";
                            try {
                                JSONObject errorObject = jsonObject.getJSONObject("error");
                                code = errorObject.getString("code");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            GomsLog.d(TAG, "여기입니다 >>> code : "+code);
                            try {
                                // An error body with another code still reaches paringJsonData,
                                // where the missing "items" array throws a JSONException. That
                                // exception skips sendYoutubeJsonData, so only bodies that parse
                                // are uploaded.
                                if(!"403".equalsIgnoreCase(code)){
                                    paringJsonData(jsonObject);
                                    // The raw response body is uploaded, not the parsed list, so a
                                    // later lookup on the same date shows this same first page
                                    // again.
                                    sendYoutubeJsonData(DateUtil.getCurrentDate(), "2", responseBodyString);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            GomsLog.d(TAG, "responseBodyString : "+ responseBodyString);
                        }
                    }

                    @Override
                    public void onParserResultFail(int resultCode, String msg) {
                        GomsLog.d(TAG, "실패! ");
                    }
                });
            }

            @Override
            public void onResultFail(int resultCode, String message) {

            }
        });
    }

    /**
     * Builds a new adapter over the same mYoutubeData list on every call and attaches it, so the
     * list is redrawn from scratch each time.
     */
    private void setYoutubList(){
        // An update posted before the list left its screen finds no view to fill.
        if (!isAdded()) return;
        mAdapter = new YoutubeListAdapter(getContext(), mYoutubeData);
        YoutubeListAdapter adapter = ((YoutubeListAdapter) mAdapter);
        adapter.setOnItemClickListener(mYoutubeClickListener);

        mRecyclerView.setAdapter(mAdapter);

        // 디바이더 생성
        DividerItemDecoration decoration = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
        Drawable divider_drawable = ContextCompat.getDrawable(requireContext(), R.drawable.divider_item);
        // Fails here with a NullPointerException if the divider drawable can't be loaded, instead
        // of passing null to setDrawable.
        Objects.requireNonNull(divider_drawable);

        decoration.setDrawable(divider_drawable);
        mRecyclerView.addItemDecoration(decoration);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar's up arrow is turned into a back press; super still runs and its return
        // value is passed on.
        if (item.getItemId() == android.R.id.home) {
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
    public void onClick(View view) {
    }

    /**
     * Chooses the URL from the shared state. An empty list with an empty token fetches the first
     * page. A non-empty list with a token, for example 10 rows and token "X", appends pageToken=X.
     * When exactly one of the two is non-empty, such as rows present but no next token after the
     * last page, it returns null without a request.
     */
    public String getYoutubeDataString(){
        String responseBodyResult = null;
        String selectedUrl="";
        if (((mYoutubeData.size() > 0) || (!"".equalsIgnoreCase(mNextPageToken)))) {
            if ((mYoutubeData.size() > 0) && (!"".equalsIgnoreCase(mNextPageToken)))
            {
                selectedUrl=getString(R.string.server_base_url)+"youtube/v3/search?part=snippet&channelId=YOUR_CHANNEL_ID&order=date&maxResults=10&pageToken="+mNextPageToken+"&key=YOUR_API_KEY";
            }else{

                return responseBodyResult;
            }
        }else{
            selectedUrl=getString(R.string.server_base_url)+"youtube/v3/search?part=snippet&channelId=YOUR_CHANNEL_ID&order=date&maxResults=10&key=YOUR_API_KEY";
        }
        OkHttpClient okHttpClient = new OkHttpClient();

        try {
            Request request = new Request.Builder()
                    .url(selectedUrl)
                    .build();

            // execute() blocks the calling thread until the response arrives, and it does not
            // throw on HTTP error statuses. An error body is therefore returned as text, which is
            // why checkYoutubeDate inspects its error code.
            Response response = okHttpClient.newCall(request).execute();
            // Reads the whole body as a string; a null body or any I/O failure ends in one of the
            // catches below and the method returns null.
            responseBodyResult = response.body().string();

            GomsLog.d(TAG, "YoutubeJson : "+responseBodyResult);

        } catch(NullPointerException ne) {
            GomsLog.d(TAG, "NullPointerException : "+ne.toString());
            return null;
        } catch(Exception e) {
            GomsLog.d(TAG, "Exception: " + e.toString());
            return null;
        }
        return responseBodyResult;
    }

    // 유투브 정보 가져오기.
    public JSONObject getUtube(){
        String responseBodyResult = null;
        JSONObject jOb = null;
        String selectedUrl="";
        if (((mYoutubeData.size() > 0) || (!"".equalsIgnoreCase(mNextPageToken)))) {
            if ((mYoutubeData.size() > 0) && (!"".equalsIgnoreCase(mNextPageToken)))
            {
                selectedUrl=getString(R.string.server_base_url)+"youtube/v3/search?part=snippet&channelId=YOUR_CHANNEL_ID&order=date&maxResults=10&pageToken="+mNextPageToken+"&key=YOUR_API_KEY";
            }else{
                return jOb;
            }
        }else{
            selectedUrl=getString(R.string.server_base_url)+"youtube/v3/search?part=snippet&channelId=YOUR_CHANNEL_ID&order=date&maxResults=10&key=YOUR_API_KEY";
        }
        OkHttpClient okHttpClient = new OkHttpClient();

        try {
            Request request = new Request.Builder()
                    .url(selectedUrl)
                    .build();

            Response response = okHttpClient.newCall(request).execute();
            responseBodyResult = response.body().string();

            GomsLog.d(TAG, "YoutubeJson : "+responseBodyResult);
            jOb = new JSONObject(responseBodyResult);
        } catch(NullPointerException ne) {
            GomsLog.d(TAG, "NullPointerException : "+ne.toString());
            return null;
        } catch(Exception e) {
            GomsLog.d(TAG, "Exception: " + e.toString());
            return null;
        }
        return jOb;
    }

    /**
     * Appends one YoutubeBeanS per entry of "items" and then fires the observer. A JSONException
     * from any required item field escapes the method: rows added before it stay in the list and
     * the observer is not fired.
     */
    private void paringJsonData(JSONObject jOb) throws JSONException {
        try{
            // A missing token becomes empty; with rows already in the list, the next getUtube or
            // getYoutubeDataString call then returns null, which ends paging. A null jOb lands in
            // the NullPointerException catch and also gives an empty token.
            mNextPageToken=jOb.getString("nextPageToken");
        }catch(NullPointerException e){
            mNextPageToken="";
        }catch(JSONException e){
            mNextPageToken="";
        }

        try {
            // For a null jOb this throws a NullPointerException, which the outer catch swallows,
            // so the observer below still fires with an unchanged list.
            JSONArray items = jOb.getJSONArray("items");
            for(int i=0;i<items.length();i++) {
                JSONObject subItem = items.getJSONObject(i);
                JSONObject subId = subItem.getJSONObject("id");
                String kind = subId.getString("kind");

                try {
                    // Video results take videoId; every other kind takes playlistId. A missing key
                    // leaves vodid empty.
                    if (kind.equals("youtube#video")) {
                        JSONObject subId_video = subItem.getJSONObject("id");
                        vodid = subId_video.getString("videoId");
                    } else {
                        JSONObject subId_playlistId = subItem.getJSONObject("id");
                        vodid = subId_playlistId.getString("playlistId");
                    }
                } catch (JSONException e) {
                    vodid = "";
                }

                JSONObject subSnipet = subItem.getJSONObject("snippet");
                String title=subSnipet.getString("title");
                JSONObject subpublishedAt = subItem.getJSONObject("snippet");
                // Keeps the first ten characters, the yyyy-MM-dd part of a timestamp in the form
                // yyyy-MM-ddTHH:mm:ssZ; a shorter string throws StringIndexOutOfBoundsException,
                // which is not caught here.
                String publishedAt = subpublishedAt.getString("publishedAt").substring(0,10);

                JSONObject subThumbnails = subItem.getJSONObject("snippet");
                JSONObject thumbnails=subThumbnails.getJSONObject("thumbnails");
                // Both the default and the high thumbnail URLs are stored, so each row has a small
                // and a large image.
                JSONObject defaultS =thumbnails.getJSONObject("default");
                String thumbnailurl=defaultS.getString("url");
                JSONObject hightS =subItem.getJSONObject("snippet").getJSONObject("thumbnails").getJSONObject("high");
                String highurl=hightS.getString("url");

                mYoutubeData.add(new YoutubeBeanS(vodid, title, thumbnailurl, publishedAt, highurl));

                GomsLog.d(TAG, "mYoutubeData.size() : "+mYoutubeData.size());
            }
        } catch (NullPointerException e) {
        }
        // Called on the thread that ran the parse; the observer registered in initDataSet posts
        // the redraw to the UI thread when needed.
        ObserverManager.I(getContext()).getObserver().update();
    }

    private void moreYoutubeList(){
        // A new task instance is made each time because an AsyncTask can be executed only once.
        new youtubeMoreListTask().execute();
    }

    /**
     * Fetches and parses one page off the main thread, then rebuilds the adapter in onPostExecute.
     * The parse's own observer update also rebuilds it, so the list can be set twice.
     */
    private class youtubeListTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                paringJsonData(getUtube());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            setYoutubList();
        }
    }

    /**
     * Unlike youtubeListTask, it keeps the existing adapter, so mAdapter must already have been
     * created by setYoutubList before this task finishes.
     */
    private class youtubeMoreListTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                paringJsonData(getUtube());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // The adapter holds the same mYoutubeData list, so notifying it is enough to show the
            // appended rows; setLoaded(false) is then called on it.
            mAdapter.notifyDataSetChanged();
            ((YoutubeListAdapter) mAdapter).setLoaded(false);
        }
    }

    // 클릭후 처리 --> listener
    @Override
    public void onItemClick(YoutubeBeanS youtubeBeanS, View view, int position) {
        // For playlist results the stored id is a playlistId, because paringJsonData puts both
        // kinds of id into the same field.
        Intent intent = new Intent(getContext(), YoutubePlayerActivity.class);
        intent.putExtra(YoutubePlayerActivity.EXTRA_YOUTUBE_ID, youtubeBeanS.getVideoId());
        intent.putExtra(YoutubePlayerActivity.EXTRA_YOUTUBE_TITLE, youtubeBeanS.getTitle());
        // Starts the activity in a new task, which also works if the context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Builds a search URL for a second channel and posts it with empty header and body maps; the
     * result is only logged. A page token is appended only when both the list and the token are
     * non-empty; in every other case the first-page URL is used.
     */
    private void sendServer(){
        String targetUrl = "";
        if ((mYoutubeData.size() > 0) || (!"".equalsIgnoreCase(mNextPageToken))) {
            if ((mYoutubeData.size() > 0) && (!"".equalsIgnoreCase(mNextPageToken)))
            {
                targetUrl=getString(R.string.server_base_url)+"youtube/v3/search?part=snippet&channelId=YOUR_SECOND_CHANNEL_ID&order=date&maxResults=10&pageToken="+mNextPageToken+"&key=YOUR_API_KEY";
            }else{
                targetUrl=getString(R.string.server_base_url)+"youtube/v3/search?part=snippet&channelId=YOUR_SECOND_CHANNEL_ID&order=date&maxResults=10&key=YOUR_API_KEY";
            }
        }else{
            targetUrl=getString(R.string.server_base_url)+"youtube/v3/search?part=snippet&channelId=YOUR_SECOND_CHANNEL_ID&order=date&maxResults=10&key=YOUR_API_KEY";
        }

        RequestItem sendItem = new RequestItem();
        sendItem.targetUrl = targetUrl;
        sendItem.targetMethodType = "POST";
        sendItem.headerMap = new HashMap<>();
        sendItem.bodyMap = new HashMap<>();
        sendItem.fileMap = new ArrayMap<>();

        HttpClientManager.I().sendServerData(sendItem, new ServerTask.OnAsyncResult() {
            @Override
            public void onResultSuccess(int resultCode, String targetUrl, String jsonString) {
                Log.d(TAG, "json(서버) : "+jsonString);
            }

            @Override
            public void onResultFail(int resultCode, String message) {
                Log.d(TAG, "json : "+message);
            }
        });
    }

    /**
     * Encodes the body with the same iv and key that checkYoutubeDate decodes with, then posts it
     * under "303". If encoding throws, jsonString keeps its incoming value and is posted as is.
     */
    private void sendYoutubeJsonData(String yotube_date, String singer_idx, String jsonString){
        Log.d(TAG, "sendYoutubeJsonData() : youtubeDate="+yotube_date+", singerIdx="+singer_idx);
        try {
            jsonString = AES256Cipher.AES_Encode(jsonString, YoutubeModule.mGomsJNI.ivKey(), YoutubeModule.mGomsJNI.encryptKey());
            GomsLog.d(TAG, "jsonString AES : "+jsonString);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }
        String targetUrl = YoutubeModule.mGomsJNI.requestURL("303");

        RequestItem sendItem = new RequestItem();
        sendItem.targetUrl = targetUrl;
        sendItem.targetMethodType = "POST";
        sendItem.headerMap = new HashMap<>();
        sendItem.bodyMap = new HashMap<>();
        sendItem.fileMap = new ArrayMap<>();

        sendItem.bodyMap.put("youtube_date", yotube_date);
        sendItem.bodyMap.put("singer_idx", singer_idx);
        sendItem.bodyMap.put("youtube_json", jsonString);

        HttpClientManager.I().sendServerData(sendItem, new ServerTask.OnAsyncResult() {
            @Override
            public void onResultSuccess(int resultCode, String targetUrl, String jsonString) {
                GomsLog.d(TAG, "jsonString : "+jsonString);
                JsonParserManager.I().init();
                // The reply is parsed with "" as the parser argument, and either outcome is only
                // logged.
                JsonParserManager.I().parserJsonData(jsonString, "", new JsonParserManager.OnParserResult() {
                    @Override
                    public void onParserResultSuccess(int resultCode, Object res) {
                        GomsLog.d(TAG, "성공! ");
                    }

                    @Override
                    public void onParserResultFail(int resultCode, String msg) {
                        GomsLog.d(TAG, "실패! ");
                    }
                });
            }

            @Override
            public void onResultFail(int resultCode, String message) {

            }
        });
    }
}
