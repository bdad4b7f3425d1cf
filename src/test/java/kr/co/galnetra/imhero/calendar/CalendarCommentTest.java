/*
 * Feeds a JSON array through CalendarCommentListJsonParser into CalendarCommentBeanS beans. It
 * binds them with CalendarCommentListAdapter in a measured RecyclerView. It checks the field
 * values, the row texts, the loading row for a null entry, and the delete callback reached by
 * tapping the place text.
 */
package kr.co.galnetra.imhero.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kr.co.galnetra.imhero.R;
import kr.co.galnetra.imhero.model.CalendarCommentBeanS;

@RunWith(RobolectricTestRunner.class)
public class CalendarCommentTest {

    @Test
    public void rdataBecomesBeansThatRowsShowAndAPlaceTapReports() throws Exception {
        // Three elements: a full object whose idx is a numeric string and whose mb_idx is a
        // number, a plain string, and an object whose idx is not numeric and which lacks every
        // other key.
        JSONArray rdata = new JSONArray("[{\"res_calendar_comment_idx\": \"12\", \"res_mb_idx\": 7, \"res_mb_name\": \"팬\","
                + " \"res_calendar_comment_title\": \"팬미팅\", \"res_calendar_comment_msg\": \"만나요\","
                + " \"res_calendar_comment_stime\": \"10:00\", \"res_calendar_comment_etime\": \"12:00\","
                + " \"res_calendar_comment_place\": \"서울\", \"res_regdate\": \"2024-05-01\"},"
                + " \"not an object\", {\"res_calendar_comment_idx\": \"x\"}]");
        CalendarCommentListJsonParser parser = new CalendarCommentListJsonParser();
        parser.parserJson(rdata);
        @SuppressWarnings("unchecked")
        ArrayList<CalendarCommentBeanS> list = (ArrayList<CalendarCommentBeanS>) parser.getData();

        assertEquals(2, list.size()); // the element that is no object is skipped
        CalendarCommentBeanS bean = list.get(0);
        // The string idx "12" comes out as the number 12.
        assertEquals(12, bean.getCalendar_idx());
        assertEquals(7, bean.getMb_idx());
        assertEquals("팬", bean.getMb_name());
        assertEquals("2024-05-01", bean.getComment_regdate());
        assertEquals(0, list.get(1).getCalendar_idx()); // not a number
        assertEquals("", list.get(1).getCalendar_comment_place()); // missing key

        list.add(null); // the loading row
        // The third argument is 7, equal to the first bean's mb_idx.
        CalendarCommentListAdapter adapter = new CalendarCommentListAdapter(RuntimeEnvironment.getApplication(), list, 7);
        RecyclerView recyclerView = new RecyclerView(RuntimeEnvironment.getApplication());
        recyclerView.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        recyclerView.setAdapter(adapter);
        // The measure and layout pass binds the on-screen rows; without it
        // findViewHolderForAdapterPosition would find no holders.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("10:00", text(holder.itemView, R.id.tv_calendar_stime));
        assertEquals("12:00", text(holder.itemView, R.id.tv_calendar_etime));
        assertEquals("팬미팅", text(holder.itemView, R.id.tv_calendar_title));
        assertEquals("만나요", text(holder.itemView, R.id.tv_calendar_comment));
        assertEquals("서울", text(holder.itemView, R.id.tv_calendar_place));
        // Position 2, the null entry, is bound as a bare ProgressBar row.
        assertTrue(recyclerView.findViewHolderForAdapterPosition(2).itemView instanceof ProgressBar);

        // Array slots let the anonymous listener record what it was given.
        final Object[] reported = new Object[2];
        adapter.setOnItemClickListener(new CalendarCommentListAdapter.CalendarClickListener() {
            @Override
            public void onItemClick(int position, View v) {
            }

            @Override
            public void onItemDeleteClick(int position, View v, CalendarCommentBeanS beanS) {
                reported[0] = position;
                reported[1] = beanS;
            }
        });
        // A tap on the place text reports through onItemDeleteClick, not onItemClick, with the
        // row's position and the same bean instance that is in the list.
        holder.itemView.findViewById(R.id.tv_calendar_place).performClick();
        assertEquals(0, reported[0]);
        assertSame(bean, reported[1]);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
