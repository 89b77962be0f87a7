// Stand-in for the job-search web service: lookup lists, their hashes, position titles and banners.

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.w3c.dom.Element;

class LookupOperations extends Operations {
	@Override
	protected void register(Map<String, Handler> handlers) {
		handlers.put("GetBannerList", body -> store.banners);
		handlers.put("AnonymousGetLookupHashWithLanguageID", this::lookupHashes);
		handlers.put("AnonymousGetLookupListWithLanguageID", this::lookupLists);
		handlers.put("AnonymousGetPositionTitleHash", body -> ok(store.hash(positions(body))));
		handlers.put("AnonymousGetPositionTitleList", body -> ok(positions(body)));
	}

	/** The known keys among <lookupNameList>'s <string> items. */
	private List<String> keys(Element body) {
		List<String> keys = new ArrayList<>();
		for (Element name : children(child(body, "lookupNameList"), "string"))
			if (store.lookups.containsKey(name.getTextContent().trim()))
				keys.add(name.getTextContent().trim());
		return keys;
	}

	/** [{Key, Value: hash of the list}] (not wrapped). */
	private JsonArray lookupHashes(Element body) {
		JsonArray hashes = new JsonArray();
		for (String key : keys(body)) {
			JsonObject hash = new JsonObject();
			hash.addProperty("Key", key);
			hash.addProperty("Value", store.hash(store.lookup(key)));
			hashes.add(hash);
		}
		return hashes;
	}

	/** [{Key, Value: [{Name, Text, Value, ParentID}]}] (not wrapped). */
	private JsonArray lookupLists(Element body) {
		JsonArray lists = new JsonArray();
		for (String key : keys(body)) {
			JsonObject list = new JsonObject();
			list.addProperty("Key", key);
			list.add("Value", store.gson.toJsonTree(store.lookup(key)));
			lists.add(list);
		}
		return lists;
	}

	/** The titles containing <keyword>; all of them for an empty keyword. */
	private List<Store.LookupValue> positions(Element body) {
		String keyword = text(body, "keyword");
		if (keyword == null || keyword.trim().isEmpty())
			return store.positions;
		List<Store.LookupValue> positions = new ArrayList<>();
		for (Store.LookupValue position : store.positions)
			if (Store.fold(position.Name).contains(Store.fold(keyword.trim())))
				positions.add(position);
		return positions;
	}
}
