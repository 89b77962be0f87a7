// Stand-in for the job-search web service: base of one area's operations (registration, body reading, result wrapping).

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * One area of the service (account, ads, CVs, ...). ServiceStandIn creates each area by its class
 * name and calls register, which puts one Handler per operation name into the server's map.
 */
abstract class Operations {
	/** Answers one operation. body is the request's root element, null for an empty body. */
	interface Handler {
		Object handle(Element body) throws Exception;
	}

	/** The {Value, Error, IsSuccessful} wrapper most operations answer with. */
	static class ServiceResult {
		Object Value;
		Integer Error;
		Boolean IsSuccessful;
	}

	/** Error of an operation whose <ticket> the service does not know. */
	static final int UNKNOWN_TICKET = 2;

	protected Store store;

	void register(Map<String, Handler> handlers, Store store) {
		this.store = store;
		register(handlers);
	}

	protected abstract void register(Map<String, Handler> handlers);

	protected static ServiceResult ok(Object value) {
		return result(new ServiceResult(), value, 0);
	}

	protected static ServiceResult failure(int error) {
		return result(new ServiceResult(), null, error);
	}

	/** Fills a (possibly extended) result: error 0 means success. */
	protected static <T extends ServiceResult> T result(T result, Object value, int error) {
		result.Value = value;
		result.Error = error;
		result.IsSuccessful = error == 0;
		return result;
	}

	/** The user of the body's <ticket>, or null. */
	protected Store.User user(Element body) {
		return store.userByTicket(text(body, "ticket"));
	}

	/** Element name without its prefix ("i:Email" gives "Email"). */
	protected static String localName(Node node) {
		String name = node.getNodeName();
		return name.substring(name.indexOf(':') + 1);
	}

	/** Direct child elements with the given local name; every child element when name is null. */
	protected static List<Element> children(Element parent, String name) {
		List<Element> list = new ArrayList<>();
		if (parent == null)
			return list;
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element && (name == null || name.equals(localName(node))))
				list.add((Element) node);
		}
		return list;
	}

	/** All descendant elements with the given local name, in document order. */
	protected static List<Element> descendants(Element parent, String name) {
		List<Element> list = new ArrayList<>();
		for (Element child : children(parent, null)) {
			if (name.equals(localName(child)))
				list.add(child);
			list.addAll(descendants(child, name));
		}
		return list;
	}

	protected static Element child(Element parent, String name) {
		List<Element> list = children(parent, name);
		return list.isEmpty() ? null : list.get(0);
	}

	/** Text of the direct child, or null when it is missing. */
	protected static String text(Element parent, String name) {
		Element element = child(parent, name);
		return element == null ? null : element.getTextContent();
	}

	protected static int number(Element parent, String name, int otherwise) {
		String text = text(parent, name);
		return text == null || text.trim().isEmpty() ? otherwise : Integer.parseInt(text.trim());
	}

	/** "true" gives true; "false", empty and missing give false. */
	protected static boolean flag(Element parent, String name) {
		return "true".equalsIgnoreCase(String.valueOf(text(parent, name)).trim());
	}

	/** The int values of the descendants with the given local name (e.g. <int> items, <CityID>). */
	protected static List<Integer> numbers(Element parent, String name) {
		List<Integer> list = new ArrayList<>();
		for (Element element : descendants(parent, name))
			list.add(Integer.valueOf(element.getTextContent().trim()));
		return list;
	}
}
