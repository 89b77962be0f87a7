// Stand-in for the job-search web service: profile photo upload (SetUserPhotoBinary).

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.Base64;
import java.util.Map;

import javax.imageio.ImageIO;

import org.w3c.dom.Element;

/** The photo is kept as the user's Base64 text (Store.User.Photo), which GetUserPhotoBinary gives back as bytes. */
class PhotoOperations extends Operations {
	/** Shortest side, in pixels, of a photo the service takes. */
	static final int MIN_SIDE = 50;

	@Override
	protected void register(Map<String, Handler> handlers) {
		handlers.put("SetUserPhotoBinary", this::setUserPhotoBinary);
	}

	/** <ticket>, <imageData> (Base64 of a JPEG): false for data that is no image or one smaller than MIN_SIDE. */
	private ServiceResult setUserPhotoBinary(Element body) throws Exception {
		Store.User user = user(body);
		if (user == null)
			return failure(UNKNOWN_TICKET);
		String data = text(body, "imageData").trim();
		BufferedImage image = ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(data)));
		if (image == null || Math.min(image.getWidth(), image.getHeight()) < MIN_SIDE)
			return ok(false);
		user.Photo = data;
		return ok(true);
	}
}
