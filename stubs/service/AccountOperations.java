// Stand-in for the job-search web service: account operations (login, tickets, membership, push data, photo).

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

class AccountOperations extends Operations {
	static final int WRONG_LOGIN = 1;

	/** LoginResponse: a ServiceResult (Value = user id) with the two tickets. */
	static class LoginResult extends ServiceResult {
		String Ticket;
		String PersistentTicket;
	}

	/** RegisterResponse: a ServiceResult (Value = new user id) with the validation errors. */
	static class RegisterResult extends ServiceResult {
		List<ValidationError> ValidationErrors = new ArrayList<>();
	}

	static class ValidationError {
		String ErrorMessage;
		String PropertyName;
		String AttemptedValue;

		ValidationError(String errorMessage, String propertyName, String attemptedValue) {
			ErrorMessage = errorMessage;
			PropertyName = propertyName;
			AttemptedValue = attemptedValue;
		}
	}

	static class KeyValue {
		String Key;
		String Value;

		KeyValue(String key, String value) {
			Key = key;
			Value = value;
		}
	}

	@Override
	protected void register(Map<String, Handler> handlers) {
		handlers.put("Login", body -> login(body, false));
		handlers.put("LoginRememberMe", body -> login(body, true));
		handlers.put("LoginByPersistentTicket", this::loginByPersistentTicket);
		handlers.put("LoginRememberMeWithSocialAccount", this::loginWithSocialAccount);
		handlers.put("CreateMembership", this::createMembership);
		handlers.put("SendForgetPasswordMail", this::sendForgetPasswordMail);
		handlers.put("GetMembership", this::getMembership);
		handlers.put("GetPushData", this::getPushData);
		handlers.put("GetUserPhotoBinary", this::getUserPhotoBinary);
	}

	/** <inDto> ClientIP, Password, SessionID, Username. */
	private LoginResult login(Element body, boolean rememberMe) {
		Element in = child(body, "inDto");
		Store.User user = store.userByMail(text(in, "Username"));
		if (user == null || !user.Password.equals(text(in, "Password")))
			return result(new LoginResult(), null, WRONG_LOGIN);
		return loggedIn(user, rememberMe ? store.newPersistentTicket(user) : Store.EMPTY_TICKET);
	}

	private LoginResult loggedIn(Store.User user, String persistentTicket) {
		LoginResult result = result(new LoginResult(), user.Info.UserID, 0);
		result.Ticket = store.newTicket(user);
		result.PersistentTicket = persistentTicket;
		return result;
	}

	/** <persistentTicket>, <clientIP>: a new session ticket, the persistent one stays. */
	private LoginResult loginByPersistentTicket(Element body) {
		String persistentTicket = text(body, "persistentTicket");
		Store.User user = store.userByPersistentTicket(persistentTicket);
		if (user == null)
			return result(new LoginResult(), null, UNKNOWN_TICKET);
		return loggedIn(user, persistentTicket.trim());
	}

	/**
	 * <socialLoginInDto> AccessToken, ClientIP, SessionID, SocialType. The sign-in stand-in hands out
	 * a fresh token each time, so the token only has to be there: the account is the member who
	 * linked that social network.
	 */
	private LoginResult loginWithSocialAccount(Element body) {
		Element in = child(body, "socialLoginInDto");
		String token = text(in, "AccessToken");
		String type = text(in, "SocialType");
		if (token != null && !token.trim().isEmpty())
			for (Store.User user : store.users)
				if (user.SocialAccounts.contains(type))
					return loggedIn(user, store.newPersistentTicket(user));
		return result(new LoginResult(), null, WRONG_LOGIN);
	}

	/** <membershipDto> Email, FirstName, LastName, MobilePhone, MobilePhoneAreaCode, MobilePhoneCountryCode, Password, Sex. */
	private RegisterResult createMembership(Element body) {
		Element in = child(body, "membershipDto");
		String mail = text(in, "Email");
		RegisterResult result = new RegisterResult();
		String[][] required = {{"FirstName", "Ad"}, {"LastName", "Soyad"}, {"Email", "E-Posta"}, {"Password", "Şifre"}};
		for (String[] field : required) {
			String value = text(in, field[0]);
			if (value == null || value.trim().isEmpty())
				result.ValidationErrors.add(new ValidationError(field[1] + " boş olamaz.", field[0], value));
		}
		if (store.userByMail(mail) != null)
			result.ValidationErrors.add(new ValidationError("Bu e-posta adresi ile kayıtlı bir üyelik bulunmaktadır.", "Email", mail));
		if (!result.ValidationErrors.isEmpty())
			return result(result, 0, 1);

		Store.User user = new Store.User();
		user.Password = text(in, "Password");
		Store.UserInfo info = user.Info = new Store.UserInfo();
		int id = 0;
		for (Store.User other : store.users)
			id = Math.max(id, other.Info.UserID);
		info.UserID = id + 1;
		info.Email = mail.trim();
		info.UserName = info.Email;
		info.FirstName = text(in, "FirstName").trim();
		info.LastName = text(in, "LastName").trim();
		info.Sex = "Male".equals(text(in, "Sex")) ? 1 : "Female".equals(text(in, "Sex")) ? 2 : 0;
		info.MobilePhoneCountryCode = number(in, "MobilePhoneCountryCode", 90);
		info.MobilePhoneAreaCode = number(in, "MobilePhoneAreaCode", 0);
		info.MobilePhone = text(in, "MobilePhone");
		info.HomePhoneCountryCode = 90;
		store.users.add(user);
		return result(result, info.UserID, 0);
	}

	/** <inDto> ClientIP, Email, SessionID: true when a member has that address. */
	private Boolean sendForgetPasswordMail(Element body) {
		return store.userByMail(text(child(body, "inDto"), "Email")) != null;
	}

	/** <ticket> */
	private ServiceResult getMembership(Element body) {
		Store.User user = user(body);
		return user == null ? failure(UNKNOWN_TICKET) : ok(user.Info);
	}

	/** <ticket>: the member's attributes for the push service. */
	private ServiceResult getPushData(Element body) {
		Store.User user = user(body);
		if (user == null)
			return failure(UNKNOWN_TICKET);
		Store.UserInfo info = user.Info;
		List<KeyValue> data = new ArrayList<>();
		data.add(new KeyValue("UserID", String.valueOf(info.UserID)));
		data.add(new KeyValue("FirstName", info.FirstName));
		data.add(new KeyValue("LastName", info.LastName));
		data.add(new KeyValue("Email", info.Email));
		data.add(new KeyValue("Gender", info.Sex == 1 ? "Male" : info.Sex == 2 ? "Female" : "Unknown"));
		data.add(new KeyValue("City", store.lookupName("City", info.AddressCityID)));
		return ok(data);
	}

	/** <ticket>: the photo's bytes as a number array, empty when there is none. */
	private ServiceResult getUserPhotoBinary(Element body) {
		Store.User user = user(body);
		return user == null ? failure(UNKNOWN_TICKET) : ok(store.photo(user));
	}
}
