// Stand-in for the job-search web service: applications, application questions, followed ads, per-ad alarms and saved searches.

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.w3c.dom.Element;

class AdOperations extends Operations {
	/** ApplyResult errors, explained by GetErrorMessage("apply", code). */
	static final int UNKNOWN_AD = AdSearchOperations.UNKNOWN_AD;
	static final int ALREADY_APPLIED = 11;
	static final int CLOSED = 12;
	static final int UNANSWERED = 13;
	static final int NO_SUCH_CV = 14;
	/** Errors of the other operations. */
	static final int NOT_FOUND = 5;
	static final int NOT_RETRIEVABLE = 6;
	static final int ALREADY_FOLLOWED = 7;
	static final int MISSING_VALUE = 8;

	@Override
	protected void register(Map<String, Handler> handlers) {
		handlers.put("ApplyAd", body -> apply(body, null, null));
		handlers.put("ApplyAdWithCvWithCoverLetterId", body -> apply(body, number(body, "cvID", 0), text(body, "coverLetterID")));
		handlers.put("GetErrorMessage", this::getErrorMessage);
		handlers.put("GetApplicationQuestion", body -> ok(questions(number(body, "adID", 0))));
		handlers.put("AnswerApplicationQuestion", this::answerApplicationQuestion);
		handlers.put("CancelApplication", this::cancelApplication);
		handlers.put("GetApplicationListWithAdvertisement", this::getApplicationList);
		handlers.put("AddUserSavedAdvertisement", this::follow);
		handlers.put("RemoveUserSavedAdvertisement", this::unfollow);
		handlers.put("GetUserSavedAdvertisementList", this::getFollowList);
		handlers.put("AddAlarms", this::addAlarm);
		handlers.put("DeleteAlarms", body -> withUser(body, user -> ok(Store.of(store.alarms, user).remove(number(body, "advertisementID", 0)))));
		handlers.put("GetSavedSearchList", this::getSavedSearchList);
		handlers.put("UpsertSavedSearch", this::upsertSavedSearch);
		handlers.put("RemoveSavedSearch", this::removeSavedSearch);
	}

	interface UserAction {
		ServiceResult on(Store.User user) throws Exception;
	}

	private ServiceResult withUser(Element body, UserAction action) throws Exception {
		Store.User user = user(body);
		return user == null ? failure(UNKNOWN_TICKET) : action.on(user);
	}

	private List<Store.Question> questions(int adId) {
		List<Store.Question> questions = store.questions.get(adId);
		return questions == null ? new ArrayList<>() : questions;
	}

	// Applications

	/**
	 * <ticket>, <advertisementID>, <advertisementLocationID> [, <cvID> [, <coverLetterID>]]: one
	 * application to one location of the ad. Value {Error, Warning, ApplicationID}: refused when the
	 * user already applied to that location, when the ad is closed, when the CV or cover letter is not
	 * the user's, or when the ad asks questions the user has not answered.
	 */
	private ServiceResult apply(Element body, Integer cvId, String coverLetterId) throws Exception {
		return withUser(body, user -> {
			JsonObject value = new JsonObject();
			value.addProperty("Warning", 0);
			value.addProperty("Error", applyError(user, body, cvId, coverLetterId));
			if (value.get("Error").getAsInt() == 0) {
				Store.AdEntry entry = new Store.AdEntry();
				entry.ID = store.nextId();
				entry.UserID = user.Info.UserID;
				entry.AdvertisementID = number(body, "advertisementID", 0);
				entry.AdLocationID = number(body, "advertisementLocationID", 0);
				entry.Date = new Date();
				store.applications.add(entry);
				value.addProperty("ApplicationID", entry.ID);
			}
			return ok(value);
		});
	}

	private int applyError(Store.User user, Element body, Integer cvId, String coverLetterId) {
		Store.Ad ad = store.ad(number(body, "advertisementID", 0));
		int locationId = number(body, "advertisementLocationID", 0);
		Store.Location location = null;
		if (ad != null)
			for (Store.Location each : ad.Locations)
				if (each.AdLocationID == locationId)
					location = each;
		if (location == null)
			return UNKNOWN_AD;
		for (Store.AdEntry entry : store.applications)
			if (entry.UserID == user.Info.UserID && entry.AdvertisementID == ad.AdID && entry.AdLocationID == locationId)
				return ALREADY_APPLIED;
		if (ad.Deadline.getTime() < System.currentTimeMillis())
			return CLOSED;
		if (cvId != null && (!owns(store.cvs, "CvID", user, cvId)
				|| coverLetterId != null && !owns(store.coverLetters, "CoverLetterID", user, Integer.parseInt(coverLetterId.trim()))))
			return NO_SUCH_CV;
		if (!questions(ad.AdID).isEmpty() && !Store.of(store.answered, user).contains(ad.AdID))
			return UNANSWERED;
		return 0;
	}

	private static boolean owns(List<JsonObject> items, String idName, Store.User user, int id) {
		for (JsonObject item : items)
			if (item.get("UserID").getAsInt() == user.Info.UserID && item.get(idName).getAsInt() == id)
				return true;
		return false;
	}

	/** <type>, <errCode>, <languageID>: the error's text, empty when the service has none. */
	private Object getErrorMessage(Element body) {
		Map<Integer, String> messages = store.errorMessages.get(String.valueOf(text(body, "type")).trim());
		String message = messages == null ? null : messages.get(number(body, "errCode", 0));
		return message == null ? "" : message;
	}

	/**
	 * <ticket>, <adID>, <cvID>, <answerList> of <ApplicationQuestionAnswer> (<Answer>, <QuestionID>,
	 * <SelectedOptionID>, <SelectedOptionIDList> of <int>): Value true when every required question has
	 * an answer of its kind and every chosen option is one of the question's.
	 */
	private ServiceResult answerApplicationQuestion(Element body) throws Exception {
		return withUser(body, user -> {
			int adId = number(body, "adID", 0);
			List<Element> answers = descendants(child(body, "answerList"), "ApplicationQuestionAnswer");
			if (!owns(store.cvs, "CvID", user, number(body, "cvID", 0)) || questions(adId).isEmpty())
				return ok(false);
			for (Store.Question question : questions(adId)) {
				Element answer = null;
				for (Element each : answers)
					if (number(each, "QuestionID", 0) == question.QuestionID)
						answer = each;
				List<Integer> chosen = new ArrayList<>();
				if (answer != null && question.ApplyQuestionType == 2 && text(answer, "SelectedOptionID") != null)
					chosen.add(number(answer, "SelectedOptionID", 0));
				if (answer != null && question.ApplyQuestionType == 3)
					chosen.addAll(numbers(child(answer, "SelectedOptionIDList"), "int"));
				boolean given = question.ApplyQuestionType == 1 ? answer != null && text(answer, "Answer") != null
						&& !text(answer, "Answer").trim().isEmpty() : !chosen.isEmpty();
				if (question.IsRequired && !given)
					return ok(false);
				for (Integer option : chosen) {
					boolean known = false;
					for (Store.Option each : question.ApplicationQuestionOption.QuestionOptionList)
						known |= each.OptionID == option;
					if (!known)
						return ok(false);
				}
			}
			Store.of(store.answered, user).add(adId);
			return ok(true);
		});
	}

	/** <ticket>, <applicationID>: withdraws the user's application to that ad (all its locations). */
	private ServiceResult cancelApplication(Element body) throws Exception {
		return withUser(body, user -> {
			String id = String.valueOf(text(body, "applicationID")).trim();
			Store.AdEntry application = null;
			for (Store.AdEntry entry : store.applications)
				if (entry.UserID == user.Info.UserID && String.valueOf(entry.ID).equals(id))
					application = entry;
			if (application == null)
				return failure(NOT_FOUND);
			if (!application.IsRetrievable)
				return failure(NOT_RETRIEVABLE);
			int adId = application.AdvertisementID;
			store.applications.removeIf(entry -> entry.UserID == user.Info.UserID && entry.AdvertisementID == adId);
			return ok(adId);
		});
	}

	/** {ID, IsRetrievable, AdvertisementID, ListCount} */
	private static JsonObject entry(Store.AdEntry entry) {
		JsonObject json = new JsonObject();
		json.addProperty("ID", entry.ID);
		json.addProperty("IsRetrievable", entry.IsRetrievable);
		json.addProperty("AdvertisementID", entry.AdvertisementID);
		json.addProperty("ListCount", entry.ListCount);
		return json;
	}

	/** <ticket>: [{Advertisement: {DisplayData}, Application}], one per ad applied to, the latest first. */
	private ServiceResult getApplicationList(Element body) throws Exception {
		return withUser(body, user -> {
			List<Integer> ads = new ArrayList<>();
			JsonArray list = new JsonArray();
			for (int i = store.applications.size() - 1; i >= 0; i--) {
				Store.AdEntry entry = store.applications.get(i);
				Store.Ad ad = store.ad(entry.AdvertisementID);
				if (entry.UserID != user.Info.UserID || ad == null || ads.contains(ad.AdID))
					continue;
				ads.add(ad.AdID);
				JsonObject advertisement = new JsonObject();
				advertisement.add("DisplayData", store.displayData(ad, user, false));
				JsonObject item = new JsonObject();
				item.add("Advertisement", advertisement);
				item.add("Application", entry(entry));
				list.add(item);
			}
			return ok(list);
		});
	}

	// Followed ads

	/** <ticket>, <advertisementID>: Value the follow's ID. */
	private ServiceResult follow(Element body) throws Exception {
		return withUser(body, user -> {
			Store.Ad ad = store.ad(number(body, "advertisementID", 0));
			if (ad == null)
				return failure(UNKNOWN_AD);
			if (Store.entry(store.follows, user, ad.AdID) != null)
				return failure(ALREADY_FOLLOWED);
			Store.AdEntry entry = new Store.AdEntry();
			entry.ID = store.nextId();
			entry.UserID = user.Info.UserID;
			entry.AdvertisementID = ad.AdID;
			entry.Date = new Date();
			store.follows.add(entry);
			return ok(entry.ID);
		});
	}

	private ServiceResult unfollow(Element body) throws Exception {
		return withUser(body, user -> {
			Store.AdEntry entry = Store.entry(store.follows, user, number(body, "advertisementID", 0));
			return entry == null ? failure(NOT_FOUND) : ok(store.follows.remove(entry));
		});
	}

	/** <ticket>: the user's follows, the latest first. */
	private ServiceResult getFollowList(Element body) throws Exception {
		return withUser(body, user -> {
			JsonArray list = new JsonArray();
			for (int i = store.follows.size() - 1; i >= 0; i--)
				if (store.follows.get(i).UserID == user.Info.UserID)
					list.add(entry(store.follows.get(i)));
			return ok(list);
		});
	}

	// Per-ad alarms

	/** <ticket>, <advertisementID>, <title>, <isJobAlert>: Value false for an unknown ad or a blank title. */
	private ServiceResult addAlarm(Element body) throws Exception {
		return withUser(body, user -> {
			Store.Ad ad = store.ad(number(body, "advertisementID", 0));
			if (ad == null || String.valueOf(text(body, "title")).trim().isEmpty())
				return ok(false);
			Store.of(store.alarms, user).add(ad.AdID);
			return ok(true);
		});
	}

	// Saved searches

	/** <ticket>: [{ID, Title, Date, Type, FilterList}], the latest first. */
	private ServiceResult getSavedSearchList(Element body) throws Exception {
		return withUser(body, user -> {
			List<Store.SavedSearch> list = new ArrayList<>();
			for (Store.SavedSearch saved : store.savedSearches)
				if (saved.UserID == user.Info.UserID)
					list.add(saved);
			list.sort((a, b) -> b.Date.compareTo(a.Date));
			JsonArray value = store.gson.toJsonTree(list).getAsJsonArray();
			for (int i = 0; i < value.size(); i++)
				value.get(i).getAsJsonObject().remove("UserID");
			return ok(value);
		});
	}

	/**
	 * <ticket>, <savedSearchDto> (<Date>, [<FilterList>], [<ID>], [<SortField>], <Title>, <Type>
	 * WithJobAlert or WithoutJobAlert): creates the saved search, or changes the user's one with
	 * that ID. Value its ID; refused without a title or a filter.
	 */
	private ServiceResult upsertSavedSearch(Element body) throws Exception {
		return withUser(body, user -> {
			Element dto = child(body, "savedSearchDto");
			List<SearchFilter> filters = SearchFilter.parse(child(dto, "FilterList"));
			String title = String.valueOf(text(dto, "Title")).trim();
			if (filters.isEmpty() || title.isEmpty() || title.equals("null"))
				return failure(MISSING_VALUE);
			Store.SavedSearch saved;
			if (text(dto, "ID") != null) {
				saved = savedSearch(user, number(dto, "ID", 0));
				if (saved == null)
					return failure(NOT_FOUND);
			} else {
				saved = new Store.SavedSearch();
				saved.ID = store.nextId();
				saved.UserID = user.Info.UserID;
				saved.Date = new Date();
				store.savedSearches.add(saved);
			}
			saved.Title = title;
			saved.Type = "WithoutJobAlert".equals(text(dto, "Type")) ? 3 : 4;
			saved.FilterList = new JsonArray();
			for (SearchFilter filter : filters)
				saved.FilterList.add(filter.toAdFilter());
			return ok(saved.ID);
		});
	}

	private Store.SavedSearch savedSearch(Store.User user, int id) {
		for (Store.SavedSearch saved : store.savedSearches)
			if (saved.UserID == user.Info.UserID && saved.ID == id)
				return saved;
		return null;
	}

	/** <ticket>, <savedSearchID>: Value whether the user had it. */
	private ServiceResult removeSavedSearch(Element body) throws Exception {
		return withUser(body, user -> {
			String id = String.valueOf(text(body, "savedSearchID")).trim();
			Store.SavedSearch saved = id.matches("\\d+") ? savedSearch(user, Integer.parseInt(id)) : null;
			return ok(saved != null && store.savedSearches.remove(saved));
		});
	}
}
