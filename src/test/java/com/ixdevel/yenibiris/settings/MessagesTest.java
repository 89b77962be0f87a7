/*
 * Drives the message boxes through the app's screens: it signs in, opens the messages page from
 * the drawer and reaches both boxes through that page's pager adapter. Each box's rows are read as
 * lists of their texts, so checks compare strings rather than views. Opening a message taps its
 * row and waits for the message screen on top. Replying and removing both return to the main
 * screen, after which row counts are polled until the lists reload.
 */
package com.ixdevel.yenibiris.settings;

import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ixdevel.yenibiris.AppTest;
import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.base.BaseFragment;
import com.ixdevel.yenibiris.modules.messages.MessageFragment;
import com.ixdevel.yenibiris.modules.messages.MessagesFragment;
import com.ixdevel.yenibiris.modules.service.MainFragment;
import com.ixdevel.yenibiris.modules.service.adapters.FragmentAdapter;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 29 of jobs.md: the message boxes, from the drawer's "Mesajlar" against the service stand-in. */
public class MessagesTest extends AppTest {
	/** Job 29: both boxes list their messages; one opens with its full text; an inbox message is replied to (the reply shows in the outbox after a pull to refresh), another removed after the confirm. */
	@Test
	public void listsOpensRepliesAndRemoves() throws Exception {
		MainFragment main = signIn();
		activity.findViewById(R.id.messages).performClick();
		// The adapter lookup on the next line needs the messages page's view, so this waits until
		// that page is selected and its view exists.
		waitFor(() -> main.getSelectedPageFragment() instanceof MessagesFragment && main.getSelectedPageFragment().getView() != null);
		FragmentAdapter boxes = (FragmentAdapter) ((ViewPager) main.getSelectedPageFragment().getView().findViewById(R.id.pages)).getAdapter();
		// Pager item 0 is used as the inbox and item 1 as the outbox for the rest of the test.
		BaseFragment inbox = boxes.getItem(0), outbox = boxes.getItem(1);
		// Waiting on both counts at once lets the two boxes finish loading in either order.
		waitFor(() -> rows(inbox).size() == 4 && rows(outbox).size() == 2);
		assertTrue(rows(inbox).toString(), rows(inbox).get(0).containsAll(Arrays.asList("Mülakat Daveti", "Anadolu Yazılım A.Ş.")));
		assertEquals("Ynt: Teknik Test", rows(outbox).get(0).get(0));

		// an outbox message: full text, no company line, no remove item
		open(outbox, "Ynt: Teknik Test");
		assertTrue(texts().toString(), texts().contains("Merhaba,\nTeknik testi tamamladım; çözümümü depo bağlantısıyla birlikte e-posta ile ilettim.\nAhmet Yılmaz"));
		assertEquals(View.GONE, top().getView().findViewById(R.id.company).getVisibility());
		assertNull(activity.getToolbar().getMenu().findItem(R.id.remove));
		activity.onBackPressed();

		open(inbox, "Mülakat Daveti");
		assertTrue(texts().toString(), texts().contains("Anadolu Yazılım A.Ş. / Kıdemli Android Geliştirici"));
		assertTrue(texts().toString(), texts().toString().contains("sizi perşembe saat 14:00'te ofisimizde mülakata davet ediyoruz."));
		type(R.id.replay, "Teşekkürler, perşembe günü orada olacağım.");
		click(R.id.replay_btn);
		waitForDialog("Yanıtınız başarıyla gönderildi.");
		waitForScreen(MainFragment.class);
		// rows returns an empty list while a box has no view, so refreshing before the outbox view
		// is back would leave the later count check with nothing to see.
		waitFor(() -> outbox.getView() != null);
		((SwipeRefreshLayout.OnRefreshListener) outbox).onRefresh();
		waitFor(() -> rows(outbox).size() == 3);
		assertEquals("Ynt: Mülakat Daveti", rows(outbox).get(0).get(0));

		// a message that cannot be replied to has no reply box; removing it asks first
		open(inbox, "Başvurunuz Hakkında");
		assertEquals(View.GONE, top().getView().findViewById(R.id.reply_layout).getVisibility());
		menu(R.id.remove);
		MaterialDialog confirm = (MaterialDialog) waitForDialog("Bu mesajı silmek istediğinizden emin misiniz?");
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitForScreen(MainFragment.class);
		// Removal is checked twice: the inbox count drops from 4 to 3, and no remaining row
		// contains the removed subject.
		waitFor(() -> rows(inbox).size() == 3);
		for (List<String> row : rows(inbox))
			assertFalse(row.contains("Başvurunuz Hakkında"));
	}

	/**
	 * Each row view is built with a null convertView, so no recycled view can carry texts over
	 * from another row.
	 */
	private List<List<String>> rows(BaseFragment box) {
		List<List<String>> rows = new ArrayList<>();
		if (box.getView() == null)
			return rows;
		ListView list = (ListView) box.getView().findViewById(R.id.list);
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			rows.add(texts(list.getAdapter().getView(i, null, list)));
		return rows;
	}

	/**
	 * Every row containing the subject is tapped, with a null view and id 0; with no match nothing
	 * is tapped. The title check then confirms that the right message opened.
	 */
	private void open(BaseFragment box, String subject) throws Exception {
		ListView list = (ListView) box.getView().findViewById(R.id.list);
		List<List<String>> rows = rows(box);
		for (int i = 0; i < rows.size(); i++)
			if (rows.get(i).contains(subject))
				list.performItemClick(null, i, 0);
		waitForScreen(MessageFragment.class);
		assertEquals(subject, ((TextView) top().getView().findViewById(R.id.title)).getText().toString());
	}
}
