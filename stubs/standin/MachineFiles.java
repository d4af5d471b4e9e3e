// Stand-in for the karaoke machine, run on this machine: its database files (built with sqlite3) and media (made with ffmpeg).
package standin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * The database files the machine sends over 3200 are built at start from SQL sources (or copied
 * when a ready database file of the same name is given); later changes go through the sqlite3
 * program with bound parameters. Media files are made with the ffmpeg program.
 */
final class MachineFiles {

	static final String FAVORITE_DB = "MyFavoriteSong.db";
	static final String USERSETTING_DB = "UserSetting.db3";
	static final String SAX_DB = "TJSaxData.db";
	static final String MS_DB = "MS_Content_APP.db3";
	static final String[] DB_NAMES = { FAVORITE_DB, USERSETTING_DB, SAX_DB, MS_DB };

	private MachineFiles() {
	}

	/**
	 * For each database name: a file of that name in source is copied; otherwise "name.sql" or
	 * "base.sql" (name without extension) is run through sqlite3; otherwise an empty database is
	 * made. A source prefixed "m10_" (e.g. m10_MyFavoriteSong.db.sql) gives the M10 machine's own
	 * copy, built into dbDir/m10.
	 */
	static void buildDatabases(File source, File dbDir) throws IOException {
		for (String name : DB_NAMES) {
			build(source, "", name, dbDir, true);
			build(source, "m10_", name, new File(dbDir, "m10"), false);
		}
	}

	private static void build(File source, String prefix, String name, File dir, boolean required) throws IOException {
		File out = new File(dir, name);
		Files.deleteIfExists(out.toPath());
		File ready = new File(source, prefix + name);
		File sql = new File(source, prefix + name + ".sql");
		if (!sql.isFile())
			sql = new File(source, prefix + name.substring(0, name.lastIndexOf('.')) + ".sql");
		if (ready.isFile()) {
			dir.mkdirs();
			Files.copy(ready.toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} else if (sql.isFile()) {
			dir.mkdirs();
			run(new String(Files.readAllBytes(sql.toPath()), StandardCharsets.UTF_8), "sqlite3", "-bail", out.getAbsolutePath());
		} else if (required) {
			MachineStandIn.log("no SQL source for " + name + " in " + source + ": empty database");
			dir.mkdirs();
			run(null, "sqlite3", out.getAbsolutePath(), "PRAGMA user_version = 1;");
		}
	}

	/**
	 * Runs one SQL text on db. Parameters are bound as @p1, @p2, ... (Integer as a number,
	 * anything else as text).
	 */
	static void sql(File db, String sql, Object... params) throws IOException {
		StringBuilder script = new StringBuilder(".parameter init\n");
		for (int i = 0; i < params.length; i++) {
			script.append(".parameter set @p").append(i + 1).append(' ');
			if (params[i] instanceof Integer) {
				script.append(params[i]);
			} else {
				StringBuilder hex = new StringBuilder();
				for (byte b : String.valueOf(params[i]).getBytes(StandardCharsets.UTF_8))
					hex.append(String.format("%02x", b));
				script.append("\"CAST(x'").append(hex).append("' AS TEXT)\"");
			}
			script.append('\n');
		}
		script.append(sql).append(";\n");
		run(script.toString(), "sqlite3", "-bail", db.getAbsolutePath());
	}

	/** An MP3 of about seconds length (a tone). */
	static void makeMp3(File out, int seconds) throws IOException {
		ffmpeg("-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds, "-ac", "1", "-ar", "22050", "-b:a", "32k",
				out.getAbsolutePath());
	}

	/** A small sample of the kind the app files under nType: 1000 image, 2000 video, 3000 MP3, 4000 PDF. */
	static File makeSample(File dir, int nType, String base) throws IOException {
		dir.mkdirs();
		File out;
		switch (nType) {
		case 1000:
			out = new File(dir, base + ".jpg");
			ffmpeg("-f", "lavfi", "-i", "color=c=orange:s=64x64", "-frames:v", "1", out.getAbsolutePath());
			break;
		case 2000:
			out = new File(dir, base + ".mp4");
			ffmpeg("-f", "lavfi", "-i", "testsrc=duration=1:size=64x64:rate=10", "-f", "lavfi", "-i", "sine=duration=1",
					"-c:v", "mpeg4", "-c:a", "aac", "-shortest", out.getAbsolutePath());
			break;
		case 3000:
			out = new File(dir, base + ".mp3");
			makeMp3(out, 1);
			break;
		default:
			out = new File(dir, base + ".pdf");
			Files.write(out.toPath(), pdf().getBytes(StandardCharsets.US_ASCII));
			break;
		}
		return out;
	}

	/** A one-page PDF with correct cross-reference offsets. */
	private static String pdf() {
		String[] objs = {
				"<< /Type /Catalog /Pages 2 0 R >>",
				"<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
				"<< /Type /Page /Parent 2 0 R /MediaBox [0 0 200 100] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
				"<< /Length 44 >>\nstream\nBT /F1 18 Tf 20 40 Td (Stand-in) Tj ET\nendstream",
				"<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>" };
		StringBuilder sb = new StringBuilder("%PDF-1.4\n");
		int[] offsets = new int[objs.length];
		for (int i = 0; i < objs.length; i++) {
			offsets[i] = sb.length();
			sb.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
		}
		int xref = sb.length();
		sb.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
		for (int off : offsets)
			sb.append(String.format("%010d 00000 n \n", off));
		sb.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
		return sb.toString();
	}

	private static void ffmpeg(String... args) throws IOException {
		String[] cmd = new String[args.length + 5];
		cmd[0] = "ffmpeg";
		cmd[1] = "-nostdin";
		cmd[2] = "-loglevel";
		cmd[3] = "error";
		cmd[4] = "-y";
		System.arraycopy(args, 0, cmd, 5, args.length);
		run(null, cmd);
	}

	/** Runs a program with input (may be null) on its standard input; fails on a non-zero exit. */
	private static void run(String input, String... cmd) throws IOException {
		Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
		try (OutputStream in = p.getOutputStream()) {
			if (input != null)
				in.write(input.getBytes(StandardCharsets.UTF_8));
		}
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		try (InputStream in = p.getInputStream()) {
			in.transferTo(output);
		}
		try {
			int rc = p.waitFor();
			if (rc != 0)
				throw new IOException(cmd[0] + " exited " + rc + ": " + output.toString(StandardCharsets.UTF_8).trim());
		} catch (InterruptedException e) {
			p.destroy();
			Thread.currentThread().interrupt();
			throw new IOException(cmd[0] + " interrupted");
		}
	}

	/** Copies count bytes (all when count < 0) from in to out. */
	static long copy(InputStream in, OutputStream out, long count) throws IOException {
		byte[] buf = new byte[8192];
		long done = 0;
		while (count < 0 || done < count) {
			int want = count < 0 ? buf.length : (int) Math.min(buf.length, count - done);
			int n = in.read(buf, 0, want);
			if (n < 0) {
				if (count < 0)
					break;
				throw new IOException("stream ended after " + done + " of " + count + " bytes");
			}
			out.write(buf, 0, n);
			done += n;
		}
		return done;
	}
}
