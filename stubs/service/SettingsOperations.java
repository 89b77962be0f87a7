// Stand-in for the job-search web service: settings operations (membership update, SMS check of the mobile number, password, permission questions).

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * A changed mobile number waits until the member types the code sent to it by SMS; the SMS is this
 * process's output. The permission questions and the members' answers come from the seed's
 * "membershipQuestions" key.
 */
class SettingsOperations extends Operations {
	static final int PASSWORD_CHANGED = 10;
	static final int WRONG_OLD_PASSWORD = 12;

	static class Questions {
		List<Question> Questions = new ArrayList<>();
		List<Answer> Answers = new ArrayList<>();
	}

	static class Question {
		int ID;
		String Text;
		Integer AnswerID;
	}

	static class Answer {
		int UserID;
		int QuestionID;
		int AnswerID;
	}

	/** A mobile number not yet confirmed, and the code last sent for it. */
	static class MobileChange {
		int CountryCode;
		int AreaCode;
		String Phone;
		Integer Code;
	}

	private final SecureRandom random = new SecureRandom();
	private final Map<Integer, MobileChange> mobileChanges = new HashMap<>();
	private Questions questions;

	@Override
	protected void register(Map<String, Handler> handlers) {
		questions = store.section("membershipQuestions", Questions.class);
		if (questions == null)
			questions = new Questions();
		handlers.put("UpdateMembership", this::updateMembership);
		handlers.put("SendPhoneNumberSMSVerificationCode", this::sendCode);
		handlers.put("CheckPhoneNumberSMSVerificationCode", this::checkCode);
		handlers.put("ChangePasswordWithoutActivation", this::changePassword);
		handlers.put("GetMembershipQuestionAnswer", this::getQuestions);
		handlers.put("SaveMembershipQuestionAnswer", this::saveAnswers);
	}

	private static ServiceResult refused(int error) {
		return result(new ServiceResult(), false, error);
	}

	/**
	 * <ticket>, <membershipDto> with the member's fields (a missing one is cleared); the mail, user
	 * name and id stay. A new mobile number waits for its SMS check.
	 */
	private synchronized ServiceResult updateMembership(Element body) {
		Store.User user = user(body);
		if (user == null)
			return refused(UNKNOWN_TICKET);
		Element in = child(body, "membershipDto");
		Store.UserInfo info = user.Info;
		info.FirstName = text(in, "FirstName");
		info.LastName = text(in, "LastName");
		info.BirthDate = date(in, "BirthDate");
		info.BirthPlaceCountryID = number(in, "BirthPlaceCountryID", 0);
		info.BirthPlaceCityID = number(in, "BirthPlaceCityID", 0);
		info.BirthPlaceDistrictID = number(in, "BirthPlaceDistrictID", 0);
		info.BirthPlaceOtherCityText = text(in, "BirthPlaceOtherCityText");
		info.BirthPlaceOtherDistrictText = text(in, "BirthPlaceOtherDistrictText");
		info.MaritalStatus = "Married".equals(text(in, "MaritalStatus")) ? 1 : "Single".equals(text(in, "MaritalStatus")) ? 2 : 0;
		info.Sex = "Male".equals(text(in, "Sex")) ? 1 : "Female".equals(text(in, "Sex")) ? 2 : 0;
		info.MilitaryStatus = number(in, "MilitaryStatus", 0);
		info.MilitaryDate = date(in, "MilitaryDate");
		info.MilitaryDescription = text(in, "MilitaryDescription");
		info.HomePhoneCountryCode = number(in, "HomePhoneCountryCode", 0);
		info.HomePhoneAreaCode = number(in, "HomePhoneAreaCode", 0);
		info.HomePhone = text(in, "HomePhone");
		info.Address = text(in, "Address");
		info.AddressCountryID = number(in, "AddressCountryID", 0);
		info.AddressCityID = number(in, "AddressCityID", 0);
		info.AddressDistrictID = number(in, "AddressDistrictID", 0);
		info.AddressOtherCity = text(in, "AddressOtherCity");
		info.AddressOtherDistrict = text(in, "AddressOtherDistrict");

		MobileChange change = new MobileChange();
		change.CountryCode = number(in, "MobilePhoneCountryCode", 0);
		change.AreaCode = number(in, "MobilePhoneAreaCode", 0);
		change.Phone = text(in, "MobilePhone");
		if (change.CountryCode == info.MobilePhoneCountryCode && change.AreaCode == info.MobilePhoneAreaCode
				&& String.valueOf(change.Phone).equals(info.MobilePhone))
			mobileChanges.remove(info.UserID);
		else
			mobileChanges.put(info.UserID, change);
		return ok(true);
	}

	private static Date date(Element parent, String name) {
		String text = text(parent, name);
		return text == null ? null : Store.parseDate(text);
	}

	/** <ticket>: sends a new code to the number waiting for its check, or else to the member's own. */
	private synchronized ServiceResult sendCode(Element body) {
		Store.User user = user(body);
		if (user == null)
			return refused(UNKNOWN_TICKET);
		MobileChange change = mobileChanges.get(user.Info.UserID);
		if (change == null) {
			change = new MobileChange();
			change.CountryCode = user.Info.MobilePhoneCountryCode;
			change.AreaCode = user.Info.MobilePhoneAreaCode;
			change.Phone = user.Info.MobilePhone;
			mobileChanges.put(user.Info.UserID, change);
		}
		change.Code = 100000 + random.nextInt(900000);
		System.out.println(String.format("SMS to +%d %d %s: doğrulama kodunuz %d", change.CountryCode, change.AreaCode, change.Phone, change.Code));
		return ok(true);
	}

	/** <ticket>, <pinCode>: the right code makes the waiting number the member's. */
	private synchronized ServiceResult checkCode(Element body) {
		Store.User user = user(body);
		if (user == null)
			return refused(UNKNOWN_TICKET);
		MobileChange change = mobileChanges.get(user.Info.UserID);
		if (change == null || change.Code == null || change.Code != number(body, "pinCode", -1))
			return ok(false);
		mobileChanges.remove(user.Info.UserID);
		user.Info.MobilePhoneCountryCode = change.CountryCode;
		user.Info.MobilePhoneAreaCode = change.AreaCode;
		user.Info.MobilePhone = change.Phone;
		return ok(true);
	}

	/** <ticket>, <oldPassword>, <newPassword>: a bare code. */
	private synchronized int changePassword(Element body) {
		Store.User user = user(body);
		if (user == null)
			return UNKNOWN_TICKET;
		if (!user.Password.equals(text(body, "oldPassword")))
			return WRONG_OLD_PASSWORD;
		user.Password = text(body, "newPassword");
		return PASSWORD_CHANGED;
	}

	/** <ticket>: every question with the member's answer (1 yes, 2 no), null when not answered yet. */
	private synchronized ServiceResult getQuestions(Element body) {
		Store.User user = user(body);
		if (user == null)
			return failure(UNKNOWN_TICKET);
		List<Question> list = new ArrayList<>();
		for (Question question : questions.Questions) {
			Question answered = new Question();
			answered.ID = question.ID;
			answered.Text = question.Text;
			Answer answer = answer(user, question.ID);
			answered.AnswerID = answer == null ? null : answer.AnswerID;
			list.add(answered);
		}
		return ok(list);
	}

	/** <ticket>, <answerList> of MembershipQuestionAnswer (AnswerID, QuestionID), <clientIp>. */
	private synchronized ServiceResult saveAnswers(Element body) {
		Store.User user = user(body);
		if (user == null)
			return refused(UNKNOWN_TICKET);
		for (Element item : descendants(child(body, "answerList"), "MembershipQuestionAnswer")) {
			int questionId = number(item, "QuestionID", 0);
			Answer answer = answer(user, questionId);
			if (answer == null) {
				answer = new Answer();
				answer.UserID = user.Info.UserID;
				answer.QuestionID = questionId;
				questions.Answers.add(answer);
			}
			answer.AnswerID = number(item, "AnswerID", 0);
		}
		return ok(true);
	}

	private Answer answer(Store.User user, int questionId) {
		for (Answer answer : questions.Answers)
			if (answer.UserID == user.Info.UserID && answer.QuestionID == questionId)
				return answer;
		return null;
	}
}
