// Stand-in for the job-search web service: message operations (inbox, outbox, message content, reply, delete).

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonObject;

import org.w3c.dom.Element;

/** The users' messages, seeded from the "messages" key; each belongs to one user's inbox or outbox. */
class MessageOperations extends Operations {
	static class Message {
		int MessageID;
		int UserID;
		boolean IsOutbox;
		String Subject;
		/** HTML. */
		String Content;
		String AdCompanyName;
		String AdTitle;
		int ApplicationID;
		Date SendDate;
		boolean IsCanReply;
	}

	static class Box {
		List<JsonObject> ResultList = new ArrayList<>();
	}

	private List<Message> messages;

	@Override
	protected void register(Map<String, Handler> handlers) {
		messages = store.list("messages", Message.class);
		handlers.put("GetMessageInbox", body -> box(body, false));
		handlers.put("GetMessageOutbox", body -> box(body, true));
		handlers.put("GetInboxMessageContent", body -> content(body, false));
		handlers.put("GetOutboxMessageContent", body -> content(body, true));
		handlers.put("ReplyUserMessage", this::reply);
		handlers.put("DeleteMessage", this::delete);
	}

	/** <ticket>, <archive>, <paging>: the box's messages without their content, newest first. */
	private synchronized ServiceResult box(Element body, boolean outbox) {
		Store.User user = user(body);
		if (user == null)
			return failure(UNKNOWN_TICKET);
		List<Message> list = new ArrayList<>();
		for (Message message : messages)
			if (message.UserID == user.Info.UserID && message.IsOutbox == outbox)
				list.add(message);
		list.sort((a, b) -> b.SendDate.compareTo(a.SendDate));
		Box box = new Box();
		for (Message message : list) {
			JsonObject summary = json(message);
			summary.remove("Content");
			box.ResultList.add(summary);
		}
		return ok(box);
	}

	/** <ticket>, <messageID>: the whole message of the user's box. */
	private synchronized ServiceResult content(Element body, boolean outbox) {
		Store.User user = user(body);
		if (user == null)
			return failure(UNKNOWN_TICKET);
		Message message = find(user, number(body, "messageID", 0));
		return message == null || message.IsOutbox != outbox ? failure(1) : ok(json(message));
	}

	/** <ticket>, <sourceMessageID>, <content>: the reply goes to the user's outbox. */
	private synchronized ServiceResult reply(Element body) {
		Store.User user = user(body);
		if (user == null)
			return result(new ServiceResult(), false, UNKNOWN_TICKET);
		Message source = find(user, number(body, "sourceMessageID", 0));
		String text = text(body, "content");
		if (source == null || source.IsOutbox || !source.IsCanReply || text == null || text.trim().isEmpty())
			return ok(false);
		Message reply = new Message();
		reply.MessageID = store.nextId();
		reply.UserID = user.Info.UserID;
		reply.IsOutbox = true;
		reply.Subject = "Ynt: " + source.Subject;
		reply.Content = text.trim().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\n", "<br/>");
		reply.AdCompanyName = source.AdCompanyName;
		reply.AdTitle = source.AdTitle;
		reply.ApplicationID = source.ApplicationID;
		reply.SendDate = new Date();
		messages.add(reply);
		return ok(true);
	}

	/** <ticket>, <messageID>, <archive>. */
	private synchronized ServiceResult delete(Element body) {
		Store.User user = user(body);
		if (user == null)
			return result(new ServiceResult(), false, UNKNOWN_TICKET);
		return ok(messages.remove(find(user, number(body, "messageID", 0))));
	}

	private Message find(Store.User user, int messageId) {
		for (Message message : messages)
			if (message.UserID == user.Info.UserID && message.MessageID == messageId)
				return message;
		return null;
	}

	private JsonObject json(Message message) {
		JsonObject json = store.gson.toJsonTree(message).getAsJsonObject();
		json.remove("UserID");
		return json;
	}
}
