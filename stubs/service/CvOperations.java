// Stand-in for the job-search web service: CVs, their detail entries, and cover letters.

import java.util.Date;
import java.util.Map;
import java.util.regex.Pattern;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.w3c.dom.Element;

/**
 * CVs are kept as the app's Cv JSON (store.cvs), each detail list always present. A detail's DTO
 * becomes its JSON entry element for element: "*ID", EndYear, NumericWorkerCount and a certificate's
 * Date are numbers, "yyyy-MM-ddThh:mm:ss" a date, true/false a flag; an empty or "null" value is left out,
 * and so is an element out of the ordinal name order the service reads.
 */
class CvOperations extends Operations {
	static final int NO_SUCH_CV = 3;
	static final int NO_SUCH_ENTRY = 4;
	static final int MISSING_VALUE = 5;
	static final String[] LISTS = {"Experiences", "Educations", "BasicEducations", "ForeignLanguages", "Courses", "Exams", "Certificates", "References"};
	static final String[] DATES = {"StartDate", "EndDate", "Date"};
	private static final Pattern NET_TYPE = Pattern.compile("\\d{4}-\\d\\d-\\d\\dT.*");
	private static final Pattern MAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

	/** One kind of detail: its operations' suffix, list, id field, DTO element and the remove request's id element. */
	static class Kind {
		final String name, list, id, dto, removeId;

		Kind(String name, String list, String id, String dto, String removeId) {
			this.name = name;
			this.list = list;
			this.id = id;
			this.dto = dto;
			this.removeId = removeId;
		}
	}

	static final Kind[] KINDS = {
			new Kind("Experience", "Experiences", "ExperienceID", "experienceDto", "experienceID"),
			new Kind("Education", "Educations", "EducationID", "educationDto", "educationID"),
			new Kind("BasicEducation", "BasicEducations", "BasicEdID", "basicEducationDto", "basicEducationID"),
			new Kind("Language", "ForeignLanguages", "ID", "foreignLanguageDto", "languageID"),
			new Kind("Course", "Courses", "UserCourseID", "courseDto", "courseID"),
			new Kind("Certificate", "Certificates", "ID", "certificateDto", "certificateID"),
			new Kind("Exam", "Exams", "UserExamID", "examDto", "examID"),
			new Kind("Reference", "References", "RefID", "referenceDto", "referenceID")};

	@Override
	protected void register(Map<String, Handler> handlers) {
		for (JsonObject cv : store.cvs)
			loaded(cv);
		handlers.put("GetCvList", this::getCvList);
		handlers.put("GetCv", body -> withCv(body, cv -> ok(cv)));
		handlers.put("AddCv", this::addCv);
		handlers.put("ChangeCvHeader", this::changeCvHeader);
		handlers.put("ActivateCv", body -> withCv(body, cv -> status(cv, "A")));
		handlers.put("DeActivateCv", body -> withCv(body, cv -> status(cv, "P")));
		handlers.put("RemoveCv", body -> withCv(body, cv -> ok(store.cvs.remove(cv))));
		handlers.put("SendCvEmail", this::sendCvEmail);
		for (Kind kind : KINDS) {
			handlers.put("CvUpsert" + kind.name, body -> withCv(body, cv -> upsert(cv, kind, child(body, kind.dto))));
			handlers.put("CvRemove" + kind.name, body -> withCv(body, cv -> removeEntry(cv, kind, number(body, kind.removeId, 0))));
		}
		handlers.put("GetUserCoverLetterList", this::getUserCoverLetterList);
		handlers.put("AddCoverLetter", body -> saveCoverLetter(body, true));
		handlers.put("UpdateCoverLetter", body -> saveCoverLetter(body, false));
		handlers.put("RemoveCoverLetter", this::removeCoverLetter);
	}

	interface CvAction {
		ServiceResult on(JsonObject cv) throws Exception;
	}

	/** Runs the action on the ticket's user's CV <cvID>. */
	private ServiceResult withCv(Element body, CvAction action) throws Exception {
		Store.User user = user(body);
		if (user == null)
			return failure(UNKNOWN_TICKET);
		JsonObject cv = cv(user, number(body, "cvID", 0));
		return cv == null ? failure(NO_SUCH_CV) : action.on(cv);
	}

	private JsonObject cv(Store.User user, int cvId) {
		for (JsonObject cv : store.cvs)
			if (cv.get("UserID").getAsInt() == user.Info.UserID && cv.get("CvID").getAsInt() == cvId)
				return cv;
		return null;
	}

	/** Seeded CV: every list present, seed dates as the service sends them. */
	private void loaded(JsonObject cv) {
		for (String list : LISTS) {
			if (!cv.has(list))
				cv.add(list, new JsonArray());
			for (JsonElement entry : cv.getAsJsonArray(list))
				for (String date : DATES) {
					JsonElement value = entry.getAsJsonObject().get(date);
					if (value != null && !list.equals("Certificates"))
						entry.getAsJsonObject().addProperty(date, Store.netDate(Store.parseDate(value.getAsString())));
				}
		}
		cv.addProperty("LastUpdateDate", Store.netDate(Store.parseDate(cv.get("LastUpdateDate").getAsString())));
		fullness(cv);
	}

	/** 30 for the header, 10 for every kind of detail it holds (the two educations count once). */
	private static void fullness(JsonObject cv) {
		int fullness = 30;
		for (String list : LISTS)
			if (!list.equals("BasicEducations") && (cv.getAsJsonArray(list).size() > 0
					|| list.equals("Educations") && cv.getAsJsonArray("BasicEducations").size() > 0))
				fullness += 10;
		cv.addProperty("CvFullness", fullness);
	}

	private static ServiceResult changed(JsonObject cv, Object value) {
		cv.addProperty("LastUpdateDate", Store.netDate(new Date()));
		fullness(cv);
		return ok(value);
	}

	private ServiceResult getCvList(Element body) {
		Store.User user = user(body);
		if (user == null)
			return failure(UNKNOWN_TICKET);
		JsonArray cvs = new JsonArray();
		for (JsonObject cv : store.cvs)
			if (cv.get("UserID").getAsInt() == user.Info.UserID)
				cvs.add(cv);
		return ok(cvs);
	}

	/** <languageID> 1: Turkish, 2: English; a new CV is passive and empty. */
	private ServiceResult addCv(Element body) {
		Store.User user = user(body);
		if (user == null)
			return failure(UNKNOWN_TICKET);
		boolean turkish = number(body, "languageID", 1) == 1;
		JsonObject cv = new JsonObject();
		cv.addProperty("CvID", store.nextId());
		cv.addProperty("UserID", user.Info.UserID);
		cv.addProperty("Title", turkish ? "Yeni Özgeçmiş" : "New Resume");
		cv.addProperty("CvLanguage", turkish ? "Türkçe" : "English");
		cv.addProperty("Status", "P");
		JsonObject brief = new JsonObject();
		brief.addProperty("FoundCountInSearchResults", 0);
		brief.addProperty("ViewedCount", 0);
		cv.add("CvBrief", brief);
		for (String list : LISTS)
			cv.add(list, new JsonArray());
		store.cvs.add(cv);
		return changed(cv, cv.get("CvID").getAsInt());
	}

	/** <cvHeader>: a blank title is refused (Value false). */
	private ServiceResult changeCvHeader(Element body) throws Exception {
		return withCv(body, cv -> {
			String header = text(body, "cvHeader");
			if (header == null || header.trim().isEmpty())
				return ok(false);
			cv.addProperty("Title", header.trim());
			return changed(cv, true);
		});
	}

	private ServiceResult status(JsonObject cv, String status) {
		cv.addProperty("Status", status);
		return changed(cv, true);
	}

	/** <sendCvEmailParams> CvID, RecipientEmail, Subject, UserID: true when the CV is the user's and the address and subject are valid. */
	private ServiceResult sendCvEmail(Element body) {
		Store.User user = user(body);
		if (user == null)
			return failure(UNKNOWN_TICKET);
		Element params = child(body, "sendCvEmailParams");
		String mail = text(params, "RecipientEmail");
		String subject = text(params, "Subject");
		return ok(cv(user, number(params, "CvID", 0)) != null && number(params, "UserID", 0) == user.Info.UserID
				&& mail != null && MAIL.matcher(mail.trim()).matches() && subject != null && !subject.trim().isEmpty());
	}

	/** Stores the DTO as a new entry (Value: its new id) or over the entry with its id. */
	private ServiceResult upsert(JsonObject cv, Kind kind, Element dto) {
		if (dto == null)
			return failure(MISSING_VALUE);
		JsonObject entry = new JsonObject();
		String last = "";
		for (Element element : children(dto, null)) {
			String name = localName(element);
			String value = element.getTextContent().trim();
			// The service reads a DTO's elements in ordinal name order; one out of order is skipped.
			if (name.compareTo(last) < 0 || value.isEmpty() || value.equals("null"))
				continue;
			last = name;
			if (NET_TYPE.matcher(value).matches())
				entry.addProperty(name, Store.netDate(Store.parseDate(value)));
			else if (name.endsWith("ID") || name.equals("EndYear") || name.equals("NumericWorkerCount") || name.equals("Date"))
				entry.addProperty(name, Integer.valueOf(value));
			else if (value.equals("true") || value.equals("false"))
				entry.addProperty(name, Boolean.valueOf(value));
			else
				entry.addProperty(name, value);
		}
		JsonArray list = cv.getAsJsonArray(kind.list);
		if (!entry.has(kind.id)) {
			entry.addProperty(kind.id, store.nextId());
			list.add(entry);
			return changed(cv, entry.get(kind.id).getAsInt());
		}
		int index = index(list, kind, entry.get(kind.id).getAsInt());
		if (index < 0)
			return failure(NO_SUCH_ENTRY);
		list.set(index, entry);
		return changed(cv, entry.get(kind.id).getAsInt());
	}

	private ServiceResult removeEntry(JsonObject cv, Kind kind, int id) {
		JsonArray list = cv.getAsJsonArray(kind.list);
		int index = index(list, kind, id);
		if (index < 0)
			return ok(false);
		list.remove(index);
		return changed(cv, true);
	}

	private static int index(JsonArray list, Kind kind, int id) {
		for (int i = 0; i < list.size(); i++) {
			JsonElement entryId = list.get(i).getAsJsonObject().get(kind.id);
			if (entryId != null && entryId.getAsInt() == id)
				return i;
		}
		return -1;
	}

	// Cover letters

	private JsonObject coverLetter(Store.User user, int id) {
		for (JsonObject letter : store.coverLetters)
			if (letter.get("UserID").getAsInt() == user.Info.UserID && letter.get("CoverLetterID").getAsInt() == id)
				return letter;
		return null;
	}

	private ServiceResult getUserCoverLetterList(Element body) {
		Store.User user = user(body);
		if (user == null)
			return failure(UNKNOWN_TICKET);
		JsonArray letters = new JsonArray();
		for (JsonObject letter : store.coverLetters)
			if (letter.get("UserID").getAsInt() == user.Info.UserID)
				letters.add(letter);
		return ok(letters);
	}

	/** <coverLetterDto> Content, [CoverLetterID], Name: both texts are required; Value is the letter's id. */
	private ServiceResult saveCoverLetter(Element body, boolean add) {
		Store.User user = user(body);
		if (user == null)
			return failure(UNKNOWN_TICKET);
		Element dto = child(body, "coverLetterDto");
		String name = text(dto, "Name");
		String content = text(dto, "Content");
		if (name == null || name.trim().isEmpty() || content == null || content.trim().isEmpty())
			return failure(MISSING_VALUE);
		JsonObject letter;
		if (add) {
			letter = new JsonObject();
			letter.addProperty("CoverLetterID", store.nextId());
			letter.addProperty("UserID", user.Info.UserID);
			letter.addProperty("IsDefault", false);
			store.coverLetters.add(letter);
		} else {
			letter = coverLetter(user, number(dto, "CoverLetterID", 0));
			if (letter == null)
				return failure(NO_SUCH_ENTRY);
		}
		letter.addProperty("Name", name.trim());
		letter.addProperty("Content", content.trim());
		return ok(letter.get("CoverLetterID").getAsInt());
	}

	private ServiceResult removeCoverLetter(Element body) {
		Store.User user = user(body);
		if (user == null)
			return failure(UNKNOWN_TICKET);
		return ok(store.coverLetters.remove(coverLetter(user, number(body, "coverLetterID", 0))));
	}
}
