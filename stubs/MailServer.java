/*
 * Stand-in for the company's web mailer (CommonVars.ServerEmailURL), which can't be had here.
 * It takes the booking form that CommonFunc.SendData posts, writes the mail that it would send
 * into an outbox folder, one file per booking, and answers with SERVER_RESPONSE_EMAIL_OK. A post
 * that lacks a field writes nothing and gets an error text without that token.
 *
 * Start: java stubs/MailServer.java PORT OUTBOX   (PORT 0 takes a free one)
 * It prints the URL to give the app as -DServerEmailURL=...
 */
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class MailServer {

	static final String OK_TOKEN = "SERVER_RESPONSE_EMAIL_OK";
	static final String[] FIELDS = { "language", "title", "fname", "lname", "tel", "email", "dep",
			"dest", "npersons", "year", "month", "day", "time", "comments" };

	public static void main(String[] args) throws Exception {
		Path outbox = Files.createDirectories(Path.of(args[1]));
		AtomicInteger count = new AtomicInteger();
		HttpServer server = HttpServer.create(
				new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
		server.createContext("/", exchange -> {
			// The app's form entity names its charset (ISO-8859-1) in the Content-Type.
			String type = exchange.getRequestHeaders().getFirst("Content-Type");
			Charset charset = type != null && type.contains("charset=")
					? Charset.forName(type.substring(type.indexOf("charset=") + 8).trim())
					: StandardCharsets.UTF_8;
			Map<String, String> form = new LinkedHashMap<>();
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.US_ASCII);
			for (String pair : body.split("&")) {
				String[] kv = pair.split("=", 2);
				if (kv.length == 2)
					form.put(URLDecoder.decode(kv[0], charset), URLDecoder.decode(kv[1], charset));
			}

			String reply = null;
			for (String field : FIELDS)
				if (reply == null && !form.containsKey(field))
					reply = "Mail not sent: the field " + field + " is missing.\n";
			if (reply == null) {
				StringBuilder mail = new StringBuilder("Subject: Booking from " + form.get("fname")
						+ " " + form.get("lname") + "\nReply-To: " + form.get("email") + "\n\n");
				for (String field : FIELDS)
					mail.append(field).append(": ").append(form.get(field)).append('\n');
				Path file = outbox.resolve("booking-" + System.currentTimeMillis() + "-"
						+ count.incrementAndGet() + ".eml");
				Files.writeString(file, mail, StandardCharsets.UTF_8);
				System.out.println("wrote " + file);
				reply = "Mail sent: " + OK_TOKEN + "\n";
			}

			byte[] out = reply.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
			exchange.sendResponseHeaders(200, out.length);
			exchange.getResponseBody().write(out);
			exchange.close();
		});
		server.start();
		System.out.println("ServerEmailURL=http://" + InetAddress.getLoopbackAddress().getHostAddress()
				+ ":" + server.getAddress().getPort() + "/send_email.php");
	}
}
