/*
 * Drives the points component through its public interface, looked up by component and interface
 * name, along with its message handler and the receivers on the event bus. The tests cover
 * share-store points and registration replies, the points dialog, and how pushed messages are
 * stored, served to the message center, flagged as new personal messages and deleted. Every test
 * reseeds the backend first.
 */
package com.jh.integral;

import static com.jh.integral.IntegralTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.net.NetworkInfo;
import android.view.View;

import com.jh.common.bean.ContextDTO;
import com.jh.common.messagecenter.JHMessage;
import com.jh.common.messagecenter.MessagePacket;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.placerTemplate.activity.MainActivity;
import com.jh.integral.activity.MyIntegralActivity;
import com.jh.integral.message.MessageOperateHandler;
import com.jh.integralinterface.callback.IRegisterIntegratCallBack;
import com.jh.integralinterface.callback.ISharedCallBack;
import com.jh.integralinterface.dto.IntegralSharedResp;
import com.jh.integralinterface.dto.RegisterIntegratRes;
import com.jh.integralinterface.interfaces.IIntegralInterface;
import com.jh.integralinterface.interfaces.IIntegratDialog;
import com.jh.messagecentercomponentinterface.event.BusinessMessageClickEvent;
import com.jh.messagecentercomponentinterface.event.MessageCenterDeleteEvent;
import com.jh.messagecentercomponentinterface.event.MessageCenterQueryDataEvent;
import com.jh.messagecentercomponentinterface.event.MessageNotifyEvent;
import com.jh.messagecentercomponentinterface.model.BusinessGroupDTO;
import com.jh.messagecentercomponentinterface.model.BusinessMessageDTO;
import com.jh.testsupport.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class IntegralComponentTest {

	/**
	 * The message code under which the points part files its message-center entries; the click
	 * check posts the upper-case form and still expects a match.
	 */
	private static final String CODE = "litegral_store_msg";

	private IIntegralInterface impl;

	@Before
	public void setUp() throws Exception {
		freshBackend();
		impl = (IIntegralInterface) ImplerControl.getInstance().getImpl("IntegralCom", "IIntegralInterface", null);
	}

	@Test
	public void shareStorePointsAndRegistrationInfo() {
		// Slots filled by the callbacks: 0 for the share reply, 1 for the registration reply, 2
		// for the offline flag. A fail callback stores a string, and the field reads below then
		// fail instead of passing.
		final Object[] got = new Object[3];
		impl.sendIntegralForShareStore(RuntimeEnvironment.getApplication(), new ISharedCallBack<IntegralSharedResp>() {
			@Override
			public void success(IntegralSharedResp obj) {
				got[0] = obj;
			}

			@Override
			public void fail(String errMsg, boolean isNoNetWork) {
				got[0] = errMsg;
			}
		});
		impl.getRegisterIntegratMsg(RuntimeEnvironment.getApplication(), new IRegisterIntegratCallBack() {
			@Override
			public void success(RegisterIntegratRes res) {
				got[1] = res;
			}

			@Override
			public void fail(boolean isNoNetWork, String errMsg) {
				got[1] = errMsg;
			}
		});
		// Both requests are in flight together; the wait ends only once each callback has filled
		// its slot.
		Backend.waitFor(() -> got[0] != null && got[1] != null);
		assertTrue((Boolean) ReflectionHelpers.getField(got[0], "IsSuccess"));
		assertEquals(5, (int) ReflectionHelpers.getField(got[0], "Integral"));
		assertEquals(20, (int) ReflectionHelpers.getField(got[1], "Integral"));
		MyIntegralActivity my = org.robolectric.Robolectric.buildActivity(MyIntegralActivity.class).setup().get();
		// The seeded 6000 plus the 5 just earned by sharing gives 6005.
		waitText(my, R.id.myintegral_kyjf, "6005分");

		// Offline, the registration request must fail with isNoNetWork true; the saved network
		// info is put back at the end.
		NetworkInfo net = offline();
		impl.getRegisterIntegratMsg(RuntimeEnvironment.getApplication(), new IRegisterIntegratCallBack() {
			@Override
			public void success(RegisterIntegratRes res) {
			}

			@Override
			public void fail(boolean isNoNetWork, String errMsg) {
				got[2] = isNoNetWork;
			}
		});
		Backend.waitFor(() -> got[2] != null);
		assertEquals(Boolean.TRUE, got[2]);
		setNetwork(net);
	}

	@Test
	public void pointsDialogShowsTheCountAndClosesOnExit() {
		MainActivity home = home();
		// The returned wrapper shows a real Dialog, which ShadowDialog then gives back as the
		// latest one shown.
		IIntegratDialog dialog = impl.showIntegraltDialog(home);
		final boolean[] clicked = new boolean[1];
		dialog.showIntegralView("+5", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clicked[0] = true;
			}
		});
		Dialog shown = ShadowDialog.getLatestDialog();
		assertTrue(shown.isShowing());
		assertEquals("+5", ((android.widget.TextView) shown.findViewById(R.id.text_integrt_count)).getText().toString());
		// Exit must both close the dialog and run the listener passed to showIntegralView.
		shown.findViewById(R.id.btn_exit).performClick();
		assertFalse(shown.isShowing());
		assertTrue(clicked[0]);
	}

	/** Records the message-center notices that the points part posts. */
	public static class Notices {
		final List<MessageNotifyEvent> events = new ArrayList<MessageNotifyEvent>();

		/**
		 * Records every MessageNotifyEvent, so it is registered only around the handler calls.
		 */
		public void onEvent(MessageNotifyEvent event) {
			events.add(event);
		}
	}

	@Test
	public void pushedMessagesAreStoredAndServedToTheMessageCenter() {
		String userId = ContextDTO.getCurrentUserId();
		MessageCenterQueryDataEvent query = new MessageCenterQueryDataEvent(
				Collections.singletonMap(CODE, new BusinessGroupDTO("session-1")));
		EventControler bus = EventControler.getDefault();
		// Clears anything stored under CODE first, so the query just after must get no answers.
		bus.post(new MessageCenterDeleteEvent(CODE));
		// post returns the receivers' answers; an empty list means nothing is stored for CODE.
		assertTrue(bus.post(query).isEmpty());

		Notices notices = new Notices();
		bus.register(notices);
		MessageOperateHandler handler = new MessageOperateHandler();
		// With "1" the handler posts one notice; with "3" on the next call it posts none, which
		// the count of 1 below checks.
		handler.handleMessage(new MessagePacket("1",
				Collections.singletonList(new JHMessage("{\"content\":\"您获得了5积分\"}"))));
		handler.handleMessage(new MessagePacket("3", Collections.singletonList(new JHMessage("{\"content\":\"x\"}"))));
		bus.unregister(notices);
		assertEquals(1, notices.events.size());
		assertEquals(CODE, ReflectionHelpers.getField(notices.events.get(0), "msgCode"));
		List<BusinessMessageDTO> posted = ReflectionHelpers.getField(notices.events.get(0), "businessMessages");
		assertEquals("您获得了5积分", ReflectionHelpers.getField(posted.get(0), "messageContent"));

		// Answered by the receivers that the Application's IntegralAppInit registered.
		List<Object> answers = bus.post(query);
		assertFalse(answers.isEmpty());
		@SuppressWarnings("unchecked")
		BusinessMessageDTO last = ((Map<String, List<BusinessMessageDTO>>) answers.get(0)).get(CODE).get(0);
		assertEquals("您获得了5积分", ReflectionHelpers.getField(last, "messageContent"));
		assertEquals("session-1", ReflectionHelpers.getField(last, "parentId"));
		assertTrue((long) ReflectionHelpers.getField(last, "messageTime") > 0);

		// Before any "2" packet, there is no new personal message for this user.
		assertNull(impl.hasNewPersonMes(RuntimeEnvironment.getApplication(), userId));
		handler.handleMessage(new MessagePacket("2",
				Collections.singletonList(new JHMessage("{\"content\":\"个人消息\"}"))));
		// The new personal message comes back as the raw JSON body of the packet.
		assertEquals("{\"content\":\"个人消息\"}", impl.hasNewPersonMes(RuntimeEnvironment.getApplication(), userId));
		// Marking it read clears it, so the next check gives null again.
		impl.updateNewPMesStatus(RuntimeEnvironment.getApplication(), userId);
		assertNull(impl.hasNewPersonMes(RuntimeEnvironment.getApplication(), userId));

		// The click receiver answers TRUE for CODE in upper case and never for a different code.
		assertTrue(bus.post(new BusinessMessageClickEvent("LITEGRAL_STORE_MSG")).contains(Boolean.TRUE));
		assertFalse(bus.post(new BusinessMessageClickEvent("other")).contains(Boolean.TRUE));
		// Deleting answers TRUE and empties the store, so the last query has no answers again.
		assertTrue(bus.post(new MessageCenterDeleteEvent(CODE)).contains(Boolean.TRUE));
		assertTrue(bus.post(query).isEmpty());
	}
}
