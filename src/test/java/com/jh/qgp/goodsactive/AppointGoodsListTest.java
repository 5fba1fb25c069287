/*
 * Opens AppointGoodsListActivity from the home screen's presale goods card and reads rows straight
 * from the ListView adapter after Backend serves presell data. It then follows a row through to
 * the goods details and switches the list type. A second test round-trips a parsed presell reply
 * through Java serialization, since the goods data travels inside intents.
 */
package com.jh.qgp.goodsactive;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.placerTemplate.activity.MainActivity;
import com.jh.integral.R;
import com.jh.qgp.goods.impl.GoodsShowInterfaceImpl;
import com.jh.qgp.goodsactive.activiey.AppointGoodsListActivity;
import com.jh.qgp.goodsactive.dto.appointment.AppointGoodsResDTO;
import com.jh.qgp.goodsinterface.dto.GoodsTransInfo;
import com.jh.testsupport.Backend;
import com.jh.util.GsonUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/** J16: the presale card opens the presale list; presell windows and types come from the backend. */
@RunWith(RobolectricTestRunner.class)
public class AppointGoodsListTest {

	@Before
	public void setUp() {
		Backend.start();
	}

	/**
	 * Asks the adapter for a new row view at the position with no convertView, so the text read
	 * comes from fresh binding and not from layout in the test host.
	 */
	private static View row(AppointGoodsListActivity a, int position) {
		ListView lv = (ListView) a.findViewById(R.id.appoint_lv);
		return lv.getAdapter().getView(position, null, lv);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void presaleCardOpensTheListOfOpenPresellsByType() {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		((ViewGroup) home.findViewById(R.id.home_goods)).getChildAt(3).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		final AppointGoodsListActivity a = Robolectric.buildActivity(AppointGoodsListActivity.class, intent).setup()
				.get();
		final ListView lv = (ListView) a.findViewById(R.id.appoint_lv);
		// the ended presell is left out; rank order
		Backend.waitFor(() -> lv.getAdapter().getCount() == 2);
		assertEquals("高山绿茶 250g", text(row(a, 0), R.id.goodslist_title));
		// Large booking counts are shown capped as 9999+.
		assertEquals("9999+人已预定", text(row(a, 0), R.id.goodslist_intensity));
		assertEquals("112人已预定", text(row(a, 1), R.id.goodslist_intensity));
		assertEquals(" 去预定 ", text(row(a, 1), R.id.presel));

		row(a, 1).findViewById(R.id.presel).performClick();
		// The booking button passes GoodsTransInfo with the presell id as act id and the goods id
		// as commodity id.
		GoodsTransInfo info = (GoodsTransInfo) shadowOf(a).getNextStartedActivity()
				.getSerializableExtra(GoodsShowInterfaceImpl.EXTRA_GOODS_TRANS_INFO);
		assertEquals("ps01", info.getActId());
		assertEquals("g03", info.getCommodityId());

		// Switching to the appointment type reloads the list with that type's single item.
		a.findViewById(R.id.appoint_type_appoint).performClick();
		Backend.waitFor(() -> lv.getAdapter().getCount() == 1 && "枸杞 500g".equals(text(row(a, 0), R.id.goodslist_title)));
		assertEquals("10人已预约", text(row(a, 0), R.id.goodslist_intensity));
	}

	@Test
	public void aPresellReplyWithItsGoodsPassesAsASerializable() throws Exception {
		AppointGoodsResDTO reply = GsonUtil.parseMessage(
				"{\"data\":{\"total\":1,\"items\":[{\"id\":\"ps01\",\"commodityInfo\":{\"id\":\"g03\"}}]}}",
				AppointGoodsResDTO.class);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Writing the whole object graph throws NotSerializableException if any nested DTO is not
		// Serializable, so the test fails at this step.
		new ObjectOutputStream(bytes).writeObject(reply);
		AppointGoodsResDTO back = (AppointGoodsResDTO) new ObjectInputStream(
				new ByteArrayInputStream(bytes.toByteArray())).readObject();
		assertEquals("g03", back.getData().getItems().get(0).getCommodityInfo().getId());
	}
}
