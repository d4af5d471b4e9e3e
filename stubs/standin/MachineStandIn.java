// Stand-in for the karaoke machine, run on this machine: control port 7070, data port 7071, answering the app from its own state.
package standin;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Deque;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * A karaoke machine for the app to talk to: it listens on host:7070 (one lasting control
 * connection per phone) and host:7071 (one connection per file request), speaks the app's framing
 * (see {@link MachineFrame}) and answers every command from its own state: the phone that holds the
 * machine, the reservation queue and the song now playing, sound levels, microphone, mode,
 * musical-note parts, recordings, files offered and files received, and the database files it
 * sends over 3200 (built at start, see {@link MachineFiles}).
 *
 * Start it with {@link #start(String, File, File)} (or main) and stop it with {@link #stop()}; the
 * static controls below act as a person at the machine and push what the app listens for.
 */
public class MachineStandIn {

	public static final int CONTROL_PORT = 7070;
	public static final int DATA_PORT = 7071;

	static final int KIND_M10 = 10;
	static final int KIND_M20 = 20;

	private static final Object LOCK = new Object();
	private static MachineStandIn _instance;

	static boolean _log = !Boolean.getBoolean("standin.quiet");

	// ------------------------------------------------------------------------------------------
	// set-up
	// ------------------------------------------------------------------------------------------
	private final File _workDir;
	private final File _dbDir;
	private final File _recordDir;
	private final File _receivedDir;
	private final File _offerDir;
	private ServerSocket _controlServer;
	private ServerSocket _dataServer;
	private ScheduledExecutorService _timer;

	// ------------------------------------------------------------------------------------------
	// state
	// ------------------------------------------------------------------------------------------
	private String _pin = "1111";
	private String _serial = "2B1M40L0000001";
	private int _comVer = 5;
	private int _newSongDate = 20250101;
	private int _authDate = 20250101;
	private String _firstAuthId = "STANDINAUTH00000001";
	private byte _serverGubun = 2;
	private List<String> _ccmCodes = new ArrayList<>(); // purchased packages (M10 numbers, M20 package names): none
	private int _mode = 2;

	private final List<Session> _sessions = new CopyOnWriteArrayList<>();
	private Session _active;
	private int _lastKind = KIND_M20;

	private final Deque<Reservation> _queue = new ArrayDeque<>();
	private Reservation _now;
	private int _nowState;
	private int _maxQueue = 50;
	private boolean _repeatMode;
	private final Set<Integer> _absentSongs = new HashSet<>();
	private final Set<Integer> _unauthorisedSongs = new HashSet<>();

	private final Map<Integer, int[]> _soundsM20 = new LinkedHashMap<>();
	private final Map<Integer, int[]> _soundsM10 = new LinkedHashMap<>();
	private int _mic = 1;
	private final int[] _notes = { 1, 0, 2, 0, 3, 0 };

	private final List<Recording> _recordings = new ArrayList<>();
	private Recording _recording;

	private int _offerType;
	private String _offerPath = "";
	private final Map<String, File> _offered = new LinkedHashMap<>();
	private final List<File> _received = new ArrayList<>();

	private MachineStandIn(File workDir) {
		_workDir = workDir;
		_dbDir = new File(workDir, "db");
		_recordDir = new File(workDir, "records");
		_receivedDir = new File(workDir, "received");
		_offerDir = new File(workDir, "offer");
		int[][] m20 = { { 1, 20 }, { 2, 15 }, { 3, 20 }, { 4, 15 }, { 5, 20 }, { 6, 15 }, { 7, 20 }, { 8, 15 }, { 9, 10 }, { 10, 5 } };
		for (int[] s : m20)
			_soundsM20.put(s[0], new int[] { s[1], 0, 0 });
		int[][] m10 = { { 1, 20 }, { 2, 20 }, { 3, 20 }, { 10, 15 }, { 20, 15 }, { 30, 15 }, { 100, 20 } };
		for (int[] s : m10)
			_soundsM10.put(s[0], new int[] { s[1], 0, 0 });
	}

	// ------------------------------------------------------------------------------------------
	// start / stop
	// ------------------------------------------------------------------------------------------

	/** Command line: [host [db-source-folder [work-folder]]]. */
	public static void main(String[] args) throws Exception {
		String host = args.length > 0 ? args[0] : "127.0.0.1";
		File source = args.length > 1 ? new File(args[1]) : defaultSource();
		File work = args.length > 2 ? new File(args[2]) : null;
		start(host, source, work);
		System.out.println("machine stand-in listening on " + host + ":" + CONTROL_PORT + "/" + DATA_PORT
				+ ", work folder " + workDir());
		Thread.currentThread().join();
	}

	public static void start() throws IOException {
		start("127.0.0.1");
	}

	public static void start(String host) throws IOException {
		start(host, defaultSource(), null);
	}

	/**
	 * Builds the database files from source into workDir/db (a fresh temporary folder when workDir
	 * is null) and starts listening on host:7070 and host:7071. A running stand-in is stopped
	 * first.
	 */
	public static void start(String host, File source, File workDir) throws IOException {
		stop();
		File work = workDir != null ? workDir : Files.createTempDirectory("standin-machine").toFile();
		MachineStandIn m = new MachineStandIn(work);
		MachineFiles.buildDatabases(source, m._dbDir);
		m._recordDir.mkdirs();
		m._receivedDir.mkdirs();
		m._offerDir.mkdirs();
		m._controlServer = listen(host, CONTROL_PORT);
		try {
			m._dataServer = listen(host, DATA_PORT);
		} catch (IOException e) {
			m._controlServer.close();
			throw e;
		}
		m._timer = Executors.newSingleThreadScheduledExecutor(r -> {
			Thread t = new Thread(r, "standin-timer");
			t.setDaemon(true);
			return t;
		});
		long keepAlive = Long.getLong("standin.keepalive.ms", 10000L);
		m._timer.scheduleAtFixedRate(m::keepAlive, keepAlive, keepAlive, TimeUnit.MILLISECONDS);
		daemon("standin-control", m::acceptControl).start();
		daemon("standin-data", m::acceptData).start();
		synchronized (LOCK) {
			_instance = m;
		}
		log("listening on " + host + ", work folder " + work);
	}

	/** Closes the ports and every connection. */
	public static void stop() {
		MachineStandIn m;
		synchronized (LOCK) {
			m = _instance;
			_instance = null;
		}
		if (m == null)
			return;
		closeQuietly(m._controlServer);
		closeQuietly(m._dataServer);
		m._timer.shutdownNow();
		for (Session s : m._sessions)
			s.close();
	}

	public static boolean isRunning() {
		synchronized (LOCK) {
			return _instance != null;
		}
	}

	// ------------------------------------------------------------------------------------------
	// controls (a person at the machine) and read-outs for tests
	// ------------------------------------------------------------------------------------------

	/** The PIN/password the machine accepts in 3000 (default "1111", what the M20 app sends). */
	public static void setPin(String pin) {
		synchronized (LOCK) {
			require()._pin = pin;
		}
	}

	/** Machine info reported in 3100; a connected phone is told with 3110. */
	public static void setMachineInfo(String serial, int comVer, int newSongDate, int authDate, String... ccmCodes) {
		synchronized (LOCK) {
			MachineStandIn m = require();
			m._serial = serial;
			m._comVer = comVer;
			m._newSongDate = newSongDate;
			m._authDate = authDate;
			m._ccmCodes = new ArrayList<>(Arrays.asList(ccmCodes));
			if (m._active != null)
				m._active.push(3110, MachineFrame.BODY_DATA, m.machineInfo(m._active._kind));
		}
	}

	/** Machine mode: 0 stand-by, 1 AR/MR, 2 MIDI; pushed as 2501. */
	public static void setMode(int mode) {
		synchronized (LOCK) {
			MachineStandIn m = require();
			m._mode = mode;
			m.push(2501, MachineFrame.BODY_DATA, MachineFrame.intBody(mode));
		}
	}

	/** The song now playing ends: the next reserved song starts, or the machine stops (8100). */
	public static void finishSong() {
		synchronized (LOCK) {
			MachineStandIn m = require();
			if (m._nowState == 2 || m._nowState == 3) {
				m.endRecordingByMachine();
				Reservation next = m._queue.pollFirst();
				if (next != null)
					m.play(next);
				else
					m.setNow(0, null);
			}
		}
	}

	/** Songs the machine does not have (reserve answer 4001). */
	public static void setSongAbsent(int songNo) {
		synchronized (LOCK) {
			require()._absentSongs.add(songNo);
		}
	}

	/** Songs whose licence has run out (reserve answer 4200). */
	public static void setSongUnauthorised(int songNo) {
		synchronized (LOCK) {
			require()._unauthorisedSongs.add(songNo);
		}
	}

	/** Repeat mode refuses reservations (4300). */
	public static void setRepeatMode(boolean on) {
		synchronized (LOCK) {
			require()._repeatMode = on;
		}
	}

	/** Queue length beyond which reservations are refused (4003). */
	public static void setMaxQueue(int max) {
		synchronized (LOCK) {
			require()._maxQueue = max;
		}
	}

	/**
	 * Offers files to the phone (7200). With no files, one small sample of the type is made
	 * (nType 1000 image, 2000 video, 3000 MP3, 4000 PDF).
	 */
	public static void offerFiles(int nType, File... files) throws IOException {
		synchronized (LOCK) {
			MachineStandIn m = require();
			if (files.length == 0)
				files = new File[] { MachineFiles.makeSample(m._offerDir, nType, "machine_" + nType) };
			m._offerType = nType;
			m._offerPath = "/machine/offer/" + nType;
			m._offered.clear();
			ByteBuffer list = MachineFrame.buffer(4 + 128 + 4 + files.length * 140);
			list.putInt(nType);
			list.put(MachineFrame.fixed(m._offerPath, 128));
			list.putInt(files.length);
			int order = 1;
			for (File f : files) {
				m._offered.put(f.getName(), f);
				list.put(MachineFrame.fileHeader(order++, f.getName(), (int) f.length(), 0));
			}
			m.push(7200, MachineFrame.BODY_DATA, list.array());
		}
	}

	/**
	 * A favourite song changed at the machine (4600). mngType 0 delete, 1 add, 2 edit, 3 "fetch the
	 * list again"; sortOrder is the entry's place (M10: its id). The machine's MyFavoriteSong.db is
	 * updated first.
	 */
	public static void favoriteSong(int mngType, int listNo, int sortOrder, int songNo, String title, String singer) throws IOException {
		synchronized (LOCK) {
			require().favoriteSongChanged(mngType, listNo, sortOrder, songNo, title, singer);
		}
	}

	/** A favourites folder changed at the machine (4601): mngType 0 delete, 1 add, 2 rename. */
	public static void favoriteFolder(int mngType, int listNo, String name) throws IOException {
		synchronized (LOCK) {
			require().favoriteFolderChanged(mngType, listNo, name);
		}
	}

	/** The favourites sort order changed at the machine (4611): 0 by registration, 1 by title. */
	public static void sortFavorites(int sortType) {
		synchronized (LOCK) {
			require().push(4611, MachineFrame.BODY_DATA, new byte[] { (byte) sortType });
		}
	}

	/** Recording started at the machine for the song now playing (4501; the phone answers 4501). */
	public static void recordAtMachine() {
		synchronized (LOCK) {
			MachineStandIn m = require();
			if ((m._nowState == 2 || m._nowState == 3) && m._recording == null) {
				m._recording = new Recording(m._now._song, recordName(m._now._song));
				m._recordings.add(m._recording);
				m.push(4501, MachineFrame.BODY_DATA, m._recording.songInfo());
			}
		}
	}

	/** A finished recording of songNo (an MP3 made now), as if recorded earlier; returns its name. */
	public static String addRecording(int songNo) throws IOException {
		synchronized (LOCK) {
			MachineStandIn m = require();
			Recording r = new Recording(songNo, recordName(songNo));
			r._file = new File(m._recordDir, r._fileName + ".mp3");
			MachineFiles.makeMp3(r._file, 2);
			r._status = 1;
			m._recordings.add(r);
			m.push(4540, MachineFrame.BODY_DATA, r.bytes());
			return r._fileName;
		}
	}

	public static File workDir() {
		synchronized (LOCK) {
			return require()._workDir;
		}
	}

	/** One of the machine's database files (e.g. "MyFavoriteSong.db") as sent to the last phone's app. */
	public static File database(String name) {
		synchronized (LOCK) {
			MachineStandIn m = require();
			return m.db(m.kind(), name);
		}
	}

	/** Reserved song numbers, next first. */
	public static List<Integer> queue() {
		synchronized (LOCK) {
			List<Integer> out = new ArrayList<>();
			for (Reservation r : require()._queue)
				out.add(r._song);
			return out;
		}
	}

	/** The options (code to value) each reservation came with, next first. */
	public static List<Map<Integer, Integer>> queueOptions() {
		synchronized (LOCK) {
			List<Map<Integer, Integer>> out = new ArrayList<>();
			for (Reservation r : require()._queue)
				out.add(new LinkedHashMap<>(r._options));
			return out;
		}
	}

	/** 0 stopped, 1 selected, 2 playing, 3 paused. */
	public static int nowState() {
		synchronized (LOCK) {
			return require()._nowState;
		}
	}

	public static int nowSong() {
		synchronized (LOCK) {
			MachineStandIn m = require();
			return m._now == null ? 0 : m._now._song;
		}
	}

	/** {value, mute, option} of a sound type, in the numbering of the last phone's app (M20 1..10, M10 1,2,3,10,20,30,100). */
	public static int[] sound(int soundType) {
		synchronized (LOCK) {
			MachineStandIn m = require();
			int[] v = m.sounds(m.kind()).get(soundType);
			return v == null ? null : v.clone();
		}
	}

	public static int selectedMic() {
		synchronized (LOCK) {
			return require()._mic;
		}
	}

	/** Musical-note parts {type1, key1, type2, key2, type3, key3}. */
	public static int[] musicalNotes() {
		synchronized (LOCK) {
			return require()._notes.clone();
		}
	}

	/** Names of the machine's recordings (the MP3 is name + ".mp3" under workDir/records). */
	public static List<String> recordings() {
		synchronized (LOCK) {
			List<String> out = new ArrayList<>();
			for (Recording r : require()._recordings)
				out.add(r._fileName);
			return out;
		}
	}

	public static boolean isRecording() {
		synchronized (LOCK) {
			return require()._recording != null;
		}
	}

	/** Names of the files the machine offers now (7200); a phone's decline withdraws them. */
	public static List<String> offeredFiles() {
		synchronized (LOCK) {
			return new ArrayList<>(require()._offered.keySet());
		}
	}

	/** Files phones uploaded (7100), under workDir/received/nType/. */
	public static List<File> receivedFiles() {
		synchronized (LOCK) {
			return new ArrayList<>(require()._received);
		}
	}

	/** Open control connections. */
	public static int phones() {
		synchronized (LOCK) {
			int n = 0;
			for (Session s : require()._sessions)
				if (!s._closed)
					n++;
			return n;
		}
	}

	/** Whether a phone holds the machine (passed 3000). */
	public static boolean isConnected() {
		synchronized (LOCK) {
			return require()._active != null;
		}
	}

	// ------------------------------------------------------------------------------------------
	// control connection
	// ------------------------------------------------------------------------------------------

	private void acceptControl() {
		while (!_controlServer.isClosed()) {
			try {
				Socket socket = _controlServer.accept();
				Session s = new Session(socket);
				_sessions.add(s);
				s.start();
			} catch (IOException e) {
				if (!_controlServer.isClosed())
					log("control accept: " + e.getMessage());
			}
		}
	}

	private void keepAlive() {
		for (Session s : _sessions)
			s.push(1000, MachineFrame.BODY_NONE, new byte[0]);
	}

	/** One phone's control connection. */
	private final class Session extends Thread {
		final Socket _socket;
		final OutputStream _out;
		int _kind;
		int _comPw;
		volatile boolean _closed;

		Session(Socket socket) throws IOException {
			super("standin-phone-" + socket.getPort());
			setDaemon(true);
			_socket = socket;
			_out = new BufferedOutputStream(socket.getOutputStream());
		}

		@Override
		public void run() {
			try {
				DataInputStream in = new DataInputStream(_socket.getInputStream());
				while (!_closed) {
					MachineFrame f = MachineFrame.read(in);
					synchronized (LOCK) {
						if (_instance != MachineStandIn.this)
							break;
						handleControl(this, f);
					}
				}
			} catch (IOException e) {
				// the phone closed the connection
			} finally {
				close();
				synchronized (LOCK) {
					_sessions.remove(this);
					if (_active == this)
						_active = null;
				}
			}
		}

		void send(int cmd, byte bodyType, byte[] body) {
			write(MachineFrame.packet(cmd, packetVer(_kind), _comPw, MachineFrame.TYPE_RES, bodyType, body));
		}

		void push(int cmd, byte bodyType, byte[] body) {
			write(MachineFrame.packet(cmd, packetVer(_kind), _comPw, MachineFrame.TYPE_INFO, bodyType, body));
		}

		synchronized void write(byte[] packet) {
			if (_closed)
				return;
			try {
				_out.write(packet);
				_out.flush();
			} catch (IOException e) {
				close();
			}
		}

		void close() {
			_closed = true;
			closeQuietly(_socket);
		}
	}

	/** packetVer 1 makes the app parse 3100/3110/4600/4601 with the M10 structs. */
	private static int packetVer(int kind) {
		return kind == KIND_M10 ? 1 : 2;
	}

	private int kind() {
		return _active != null ? _active._kind : _lastKind;
	}

	private void push(int cmd, byte bodyType, byte[] body) {
		if (_active != null)
			_active.push(cmd, bodyType, body);
	}

	private void handleControl(Session s, MachineFrame f) throws IOException {
		switch (f.cmd) {
		case 1000: // the phone's answer to the keep-alive
			return;
		case 3000:
			deviceInfo(s, f);
			return;
		case 3400:
			manageConnection(s, f);
			return;
		case 3900: // the phone leaves; it closes the connection itself
			return;
		}
		if (s != _active) {
			log("cmd " + f.cmd + " from a phone that does not hold the machine: ignored");
			return;
		}
		ByteBuffer b = f.bodyBuffer();
		switch (f.cmd) {
		case 2500:
			s.send(2500, MachineFrame.BODY_DATA, MachineFrame.intBody(_mode));
			break;
		case 3001: // device model, OS and app version (M10)
			s.send(3001, MachineFrame.BODY_MESSAGE, MachineFrame.intBody(100));
			break;
		case 3100:
			s.send(3100, MachineFrame.BODY_DATA, machineInfo(s._kind));
			break;
		case 4000: {
			int keyType = b.getInt();
			int value = b.getInt();
			int count = b.get() & 0xff;
			Map<Integer, Integer> options = new LinkedHashMap<>();
			for (int i = 0; i < count && b.remaining() >= 5; i++) {
				int code = b.get() & 0xff;
				options.put(code, b.getInt());
			}
			answer(s, 4000, remocon(s, keyType, value, options));
			break;
		}
		case 4050: { // reserve/start from a favourite: key type, list no, sort order, song no
			int keyType = b.getInt();
			b.getInt();
			b.getInt();
			int songNo = b.getInt();
			answer(s, 4050, remocon(s, keyType, songNo, new LinkedHashMap<>()));
			break;
		}
		case 4100:
			answer(s, 4100, remoteKey(b.getInt()));
			break;
		case 4500:
			recordStart(s);
			break;
		case 4501: // the phone's acknowledgement of a recording the machine started
			break;
		case 4510:
			recordStop();
			break;
		case 4520: {
			ByteBuffer list = MachineFrame.buffer(4 + _recordings.size() * 133);
			list.putInt(_recordings.size());
			for (Recording r : _recordings)
				list.put(r.bytes());
			s.send(4520, MachineFrame.BODY_DATA, list.array());
			break;
		}
		case 4550:
			s.send(4550, MachineFrame.BODY_DATA, new byte[] { (byte) (_recording != null ? 1 : 0) });
			break;
		case 4800:
			s.send(4800, MachineFrame.BODY_DATA, notes());
			break;
		case 5000:
			s.send(5000, MachineFrame.BODY_DATA, soundList(s._kind, f.body.length > 0 ? f.body[0] : 0));
			break;
		case 5100: {
			int type = b.get();
			int[] v = { b.getInt(), b.get(), b.get() };
			sounds(s._kind).put(type, v);
			s.send(5001, MachineFrame.BODY_DATA, soundList(s._kind, type));
			break;
		}
		case 5200:
			s.send(5200, MachineFrame.BODY_DATA, MachineFrame.intBody(_mic));
			break;
		case 5300: {
			int mic = b.getInt();
			if (mic >= 1 && mic <= 3)
				_mic = mic;
			s.send(5300, MachineFrame.BODY_MESSAGE, MachineFrame.intBody(mic >= 1 && mic <= 3 ? 100 : 900));
			break;
		}
		case 7000: {
			int code = _recording != null ? 7300 : (_nowState == 2 || _nowState == 3) ? 7200 : 100;
			answer(s, 7000, code);
			break;
		}
		case 7200: // 100 accepted (7300 follows on the data port), 7000 declined
			if (b.getInt() == 7000)
				_offered.clear();
			break;
		case 8000:
			s.send(8000, MachineFrame.BODY_DATA, nowSongBody());
			break;
		default:
			log("cmd " + f.cmd + " not known to the machine");
			s.send(f.cmd, MachineFrame.BODY_MESSAGE, MachineFrame.intBody(900));
			break;
		}
	}

	/** 100 as a message (bodyType 9), anything else as a code (bodyType 3). */
	private static void answer(Session s, int cmd, int code) {
		if (code == 100)
			s.send(cmd, MachineFrame.BODY_MESSAGE, MachineFrame.intBody(100));
		else
			s.send(cmd, MachineFrame.BODY_CODE, MachineFrame.intBody(code));
	}

	/**
	 * 3000: M20_ReqDeviceInfo (91 bytes) or ReqDeviceInfo (51 bytes); the PIN is the 4 bytes at 47.
	 * Wrong PIN: message 906 and close. Another phone holds the machine: code 3003. Otherwise a
	 * one-byte data reply, which the app takes as "go on with 3100".
	 */
	private void deviceInfo(Session s, MachineFrame f) {
		s._kind = f.bodyLength >= 91 ? KIND_M20 : KIND_M10;
		s._comPw = f.comPw;
		String pin = f.body.length >= 51 ? MachineFrame.string(f.body, 47, 4) : "";
		if (!pin.equals(_pin)) {
			log("3000: wrong PIN " + pin);
			s.send(3000, MachineFrame.BODY_MESSAGE, MachineFrame.intBody(906));
			s.close();
			return;
		}
		if (_active != null && _active != s && !_active._closed) {
			s.send(3000, MachineFrame.BODY_CODE, MachineFrame.intBody(3003));
			return;
		}
		connect(s);
	}

	private void connect(Session s) {
		_active = s;
		_lastKind = s._kind;
		s.send(3000, MachineFrame.BODY_DATA, new byte[] { 1 });
	}

	/**
	 * 3400: int 3410 = take the machine over (the other phone gets 3900/3902 and is closed; this one
	 * gets message 100, and an M20 phone also the 3000 reply it waits for); 3400/3401 = give up
	 * (the phone closes the connection itself).
	 */
	private void manageConnection(Session s, MachineFrame f) {
		int code = f.body.length >= 4 ? f.bodyBuffer().getInt() : 0;
		if (code != 3410)
			return;
		Session old = _active;
		if (old != null && old != s) {
			old.push(3900, MachineFrame.BODY_DATA, MachineFrame.intBody(3902));
			old.close();
		}
		boolean wasActive = old == s;
		_active = s;
		_lastKind = s._kind;
		s.send(3400, MachineFrame.BODY_MESSAGE, MachineFrame.intBody(100));
		if (!wasActive && s._kind == KIND_M20)
			s.send(3000, MachineFrame.BODY_DATA, new byte[] { 1 });
	}

	/** 3100 body: M20_ResBanjugiInfo for M20, ResBanjugiInfo for M10. */
	private byte[] machineInfo(int kind) {
		int n = _ccmCodes.size();
		ByteBuffer b;
		if (kind == KIND_M10) {
			b = MachineFrame.buffer(20 + 12 + 1 + n * 4);
			b.put(MachineFrame.fixed(_serial, 20)).putInt(_comVer).putInt(_newSongDate).putInt(_authDate);
			b.put((byte) n);
		} else {
			b = MachineFrame.buffer(20 + 12 + 20 + 1 + 4 + n * 4);
			b.put(MachineFrame.fixed(_serial, 20)).putInt(_comVer).putInt(_newSongDate).putInt(_authDate);
			b.put(MachineFrame.fixed(_firstAuthId, 20)).put(_serverGubun).putInt(n);
		}
		for (String code : _ccmCodes)
			b.put(MachineFrame.fixed(code, 4));
		return b.array();
	}

	// ------------------------------------------------------------------------------------------
	// songs
	// ------------------------------------------------------------------------------------------

	private static final class Reservation {
		final int _song;
		final boolean _priority;
		final Map<Integer, Integer> _options;

		Reservation(int song, boolean priority, Map<Integer, Integer> options) {
			_song = song;
			_priority = priority;
			_options = options;
		}
	}

	/**
	 * 4000/4050 key types: 1100 reserve, 1110 reserve first, 1150 select, 1190 cancel reservation,
	 * 1200 start, 1290 stop, 1300 medley. Returns 100 or the machine's refusal code.
	 */
	private int remocon(Session s, int keyType, int song, Map<Integer, Integer> options) throws IOException {
		boolean playing = _nowState == 2 || _nowState == 3;
		switch (keyType) {
		case 1100:
		case 1110:
		case 1150:
		case 1200:
		case 1300:
			if (song <= 0 || _absentSongs.contains(song))
				return 4001;
			if (_unauthorisedSongs.contains(song))
				return 4200;
			break;
		}
		switch (keyType) {
		case 1100:
		case 1110:
			if (_repeatMode)
				return 4300;
			if (_queue.size() >= _maxQueue)
				return 4003;
			if (keyType == 1100) {
				_queue.addLast(new Reservation(song, false, options));
			} else {
				for (Reservation r : _queue)
					if (r._priority && r._song == song)
						return 4004;
				_queue.addFirst(new Reservation(song, true, options));
			}
			break;
		case 1150:
			if (playing)
				return 4006;
			setNow(1, new Reservation(song, false, options));
			break;
		case 1190: {
			Reservation found = null;
			for (Reservation r : _queue)
				if (r._song == song) {
					found = r;
					break;
				}
			if (found == null)
				return 4002;
			_queue.remove(found);
			break;
		}
		case 1200:
			play(new Reservation(song, false, options));
			break;
		case 1290:
			if (!playing)
				return 4100;
			endRecordingByMachine();
			setNow(0, null);
			break;
		case 1300:
			if (!playing)
				return 4005;
			_queue.addFirst(new Reservation(song, false, options));
			break;
		default:
			return 901;
		}
		if (s._kind == KIND_M20 && keyType != 1190 && keyType != 1290)
			applyM20Options(song, options);
		return 100;
	}

	/**
	 * M20 options: 3 user key, 4 gender, 5 tempo (kept per song in UserSetting.db3, told with
	 * 4700 and 4710); 6..8 part keys and 9..11 part types (the musical-note setting, told with
	 * 4810).
	 */
	private void applyM20Options(int song, Map<Integer, Integer> options) throws IOException {
		if (options.containsKey(3) || options.containsKey(4) || options.containsKey(5)) {
			int gender = options.getOrDefault(4, 0);
			int key = options.getOrDefault(3, 0);
			int tempo = options.getOrDefault(5, 0);
			File db = db(KIND_M20, MachineFiles.USERSETTING_DB);
			try {
				MachineFiles.sql(db, "DELETE FROM User_Song_Setting WHERE SongNo = @p1 AND CountryCode = @p2", song, "0");
				MachineFiles.sql(db, "INSERT INTO User_Song_Setting(SongNo, CountryCode, User_Gender, User_Key, User_Tempo) "
						+ "VALUES(@p1, @p2, @p3, @p4, @p5)", song, "0", gender, key, tempo);
			} catch (IOException e) {
				log("UserSetting.db3: " + e.getMessage());
			}
			ByteBuffer info = MachineFrame.buffer(21);
			info.put((byte) 1).put((byte) 1).putInt(song).putInt(song).put((byte) 0).put((byte) gender);
			info.put(MachineFrame.fixed(String.valueOf(key), 5)).putInt(tempo);
			push(4700, MachineFrame.BODY_DATA, info.array());
			push(4710, MachineFrame.BODY_NONE, new byte[0]);
		}
		boolean changed = false;
		for (int i = 0; i < 3; i++) {
			Integer key = options.get(6 + i);
			Integer type = options.get(9 + i);
			if (key != null && key != _notes[i * 2 + 1]) {
				_notes[i * 2 + 1] = key;
				changed = true;
			}
			if (type != null && type != _notes[i * 2]) {
				_notes[i * 2] = type;
				changed = true;
			}
		}
		if (changed)
			push(4810, MachineFrame.BODY_DATA, notes());
	}

	/** 4100 remote keys: 11 start/pause/resume, 12 stop, 17..22 tempo/melody/key while a song plays. */
	private int remoteKey(int key) {
		boolean playing = _nowState == 2 || _nowState == 3;
		switch (key) {
		case 11:
			if (_nowState == 2) {
				setNow(3, _now);
			} else if (_nowState == 3) {
				setNow(2, _now);
			} else if (_nowState == 1) {
				play(_now);
			} else {
				Reservation next = _queue.pollFirst();
				if (next == null)
					return 4100;
				play(next);
			}
			return 100;
		case 12:
			if (!playing && _nowState != 1)
				return 4100;
			endRecordingByMachine();
			setNow(0, null);
			return 100;
		case 17:
		case 18:
		case 19:
		case 20:
		case 21:
		case 22:
			return playing ? 100 : 4100;
		default:
			return 100;
		}
	}

	private void play(Reservation r) {
		endRecordingByMachine();
		setNow(2, r);
	}

	private void setNow(int state, Reservation r) {
		_nowState = state;
		_now = r;
		push(8100, MachineFrame.BODY_DATA, nowSongBody());
	}

	private byte[] nowSongBody() {
		return MachineFrame.buffer(8).putInt(_nowState).putInt(_now == null ? 0 : _now._song).array();
	}

	private byte[] notes() {
		ByteBuffer b = MachineFrame.buffer(24);
		for (int v : _notes)
			b.putInt(v);
		return b.array();
	}

	// ------------------------------------------------------------------------------------------
	// sound
	// ------------------------------------------------------------------------------------------

	/** The machine's database file for a phone's app: dbDir/m10/name for M10 when built, else dbDir/name. */
	private File db(int kind, String name) {
		File m10 = new File(new File(_dbDir, "m10"), name);
		return kind == KIND_M10 && m10.isFile() ? m10 : new File(_dbDir, name);
	}

	private Map<Integer, int[]> sounds(int kind) {
		return kind == KIND_M10 ? _soundsM10 : _soundsM20;
	}

	/** ResSoundInfoList: byte count, then 7 bytes each (type, value, mute, option); type 0 = all. */
	private byte[] soundList(int kind, int type) {
		Map<Integer, int[]> map = sounds(kind);
		List<Integer> types = new ArrayList<>();
		for (int t : map.keySet())
			if (type == 0 || t == type)
				types.add(t);
		ByteBuffer b = MachineFrame.buffer(1 + types.size() * 7);
		b.put((byte) types.size());
		for (int t : types) {
			int[] v = map.get(t);
			b.put((byte) t).putInt(v[0]).put((byte) v[1]).put((byte) v[2]);
		}
		return b.array();
	}

	// ------------------------------------------------------------------------------------------
	// recordings
	// ------------------------------------------------------------------------------------------

	private static final class Recording {
		final int _songNo;
		final String _fileName;
		byte _status; // 0 being made, 1 ready
		long _started = System.currentTimeMillis();
		File _file;

		Recording(int songNo, String fileName) {
			_songNo = songNo;
			_fileName = fileName;
		}

		/** ResRecordSongInfo: int songNo, 128-byte name. */
		byte[] songInfo() {
			return MachineFrame.buffer(132).putInt(_songNo).put(MachineFrame.fixed(_fileName, 128)).array();
		}

		/** RecordInfoExt: int songNo, 128-byte name, byte status. */
		byte[] bytes() {
			return MachineFrame.buffer(133).putInt(_songNo).put(MachineFrame.fixed(_fileName, 128)).put(_status).array();
		}
	}

	private static String recordName(int songNo) {
		return String.format("REC_%d_%s", songNo, new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date()));
	}

	/** 4500: the machine records the song now playing; reply ResRecordSongInfo or a code. */
	private void recordStart(Session s) {
		if (_nowState != 2 && _nowState != 3) {
			s.send(4500, MachineFrame.BODY_CODE, MachineFrame.intBody(4501));
			return;
		}
		if (_recording != null) {
			s.send(4500, MachineFrame.BODY_CODE, MachineFrame.intBody(4500));
			return;
		}
		_recording = new Recording(_now._song, recordName(_now._song));
		_recordings.add(_recording);
		s.send(4500, MachineFrame.BODY_DATA, _recording.songInfo());
	}

	/** 4510 or the song ended: the recording becomes an MP3 (4540 status 0, then 1 when made). */
	private void recordStop() {
		Recording r = _recording;
		if (r == null)
			return;
		_recording = null;
		r._file = new File(_recordDir, r._fileName + ".mp3");
		int seconds = (int) Math.max(1, Math.min(10, (System.currentTimeMillis() - r._started) / 1000));
		push(4540, MachineFrame.BODY_DATA, r.bytes());
		daemon("standin-mp3", () -> {
			try {
				MachineFiles.makeMp3(r._file, seconds);
			} catch (IOException e) {
				log("recording " + r._fileName + ": " + e.getMessage());
				return;
			}
			synchronized (LOCK) {
				r._status = 1;
				if (_instance == this)
					push(4540, MachineFrame.BODY_DATA, r.bytes());
			}
		}).start();
	}

	/** The machine ends a recording itself (song over or stopped): 4550 with 0 tells the phone. */
	private void endRecordingByMachine() {
		if (_recording == null)
			return;
		push(4550, MachineFrame.BODY_DATA, new byte[] { 0 });
		recordStop();
	}

	// ------------------------------------------------------------------------------------------
	// favourites
	// ------------------------------------------------------------------------------------------

	private void favoriteSongChanged(int mngType, int listNo, int sortOrder, int songNo, String title, String singer) throws IOException {
		File db = db(kind(), MachineFiles.FAVORITE_DB);
		if (kind() == KIND_M20) {
			try {
				if (mngType == 0)
					MachineFiles.sql(db, "DELETE FROM FavoriteSong WHERE ListNo = @p1 AND SortOrder = @p2", listNo, sortOrder);
				else if (mngType == 1) // the 4600 record's user fields as pushed below; the song fields the app's list reads: plain values
					MachineFiles.sql(db, "INSERT INTO FavoriteSong(ListNo, SortOrder, SongNo, TJSongNo, CountryCode, DisTitle, DisSinger, Title, Singer, "
							+ "PlayOption, UserGender, UserKey, UserKeyString, UserTempo, UserOctave, UserFirstScoreType, UserSecondOctave, UserThirdOctave, "
							+ "StaffNo, MidiNo, PlayType, SongType, Gender, SongKey, ABKey, Tempo) "
							+ "VALUES(@p1, @p2, @p3, @p3, @p4, @p5, @p6, @p5, @p6, '0', '0', '0', '0', '0', '0', '0', '0', '0', '0', '0', '0001', '1', '0', 'C', 'C', '0')",
							listNo, sortOrder, songNo, "0", title, singer);
			} catch (IOException e) {
				log("MyFavoriteSong.db: " + e.getMessage());
			}
			ByteBuffer b = MachineFrame.buffer(74);
			b.put((byte) mngType).putInt(listNo).putInt(sortOrder).putInt(songNo).putInt(songNo).put((byte) 0);
			b.putInt(0).put((byte) 0).putInt(0).put(MachineFrame.fixed("0", 5)).putInt(0);
			b.putInt(0).putInt(0).putInt(0).putInt(0).put(MachineFrame.fixed("", 2));
			b.put(MachineFrame.fixed(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), 20));
			push(4600, MachineFrame.BODY_DATA, b.array());
		} else {
			boolean midi = _mode == 2;
			String table = midi ? "KaraokeFavoriteSong" : "SaxophoneFavoriteSong";
			try {
				if (mngType == 0)
					MachineFiles.sql(db, "DELETE FROM " + table + " WHERE id = @p1", sortOrder);
				else if (mngType == 1)
					MachineFiles.sql(db, "INSERT INTO " + table + "(id, songno, title, singer, listno) VALUES(@p1, @p2, @p3, @p4, @p5)",
							sortOrder, songNo, title, singer, listNo);
			} catch (IOException e) {
				log("MyFavoriteSong.db: " + e.getMessage());
			}
			ByteBuffer b = MachineFrame.buffer(6 + (midi ? 282 : 264));
			b.put((byte) (midi ? 2 : 1)).putInt(listNo).put((byte) mngType);
			b.putInt(sortOrder).putInt(songNo).put(MachineFrame.fixed(title, 128)).put(MachineFrame.fixed(singer, 128));
			if (midi)
				b.putInt(0).put(MachineFrame.fixed("0", 10)).putInt(0);
			push(4600, MachineFrame.BODY_DATA, b.array());
		}
	}

	private void favoriteFolderChanged(int mngType, int listNo, String name) throws IOException {
		File db = db(kind(), MachineFiles.FAVORITE_DB);
		if (kind() == KIND_M20) {
			try {
				if (mngType == 0) {
					MachineFiles.sql(db, "DELETE FROM FavoriteList WHERE ListNo = @p1", listNo);
					MachineFiles.sql(db, "DELETE FROM FavoriteSong WHERE ListNo = @p1", listNo);
				} else if (mngType == 1) {
					MachineFiles.sql(db, "INSERT INTO FavoriteList(ListNo, ListName, ShowYn, SortOrder) VALUES(@p1, @p2, @p3, @p1)", listNo, name, "Y");
				} else if (mngType == 2) {
					MachineFiles.sql(db, "UPDATE FavoriteList SET ListName = @p2 WHERE ListNo = @p1", listNo, name);
				}
			} catch (IOException e) {
				log("MyFavoriteSong.db: " + e.getMessage());
			}
			ByteBuffer b = MachineFrame.buffer(138);
			b.put((byte) mngType).putInt(listNo).put(MachineFrame.fixed(name, 128)).put(MachineFrame.fixed(mngType == 0 ? "N" : "Y", 1)).putInt(listNo);
			push(4601, MachineFrame.BODY_DATA, b.array());
		} else {
			boolean midi = _mode == 2;
			String list = midi ? "KaraokeFavoriteList" : "SaxophoneFavoriteList";
			String songs = midi ? "KaraokeFavoriteSong" : "SaxophoneFavoriteSong";
			try {
				if (mngType == 0) {
					MachineFiles.sql(db, "DELETE FROM " + list + " WHERE ListNo = @p1", listNo);
					MachineFiles.sql(db, "DELETE FROM " + songs + " WHERE ListNo = @p1", listNo);
				} else if (mngType == 1) {
					MachineFiles.sql(db, "INSERT INTO " + list + " SELECT @p1, @p2", listNo, name);
				} else if (mngType == 2) {
					MachineFiles.sql(db, "UPDATE " + list + " SET ListName = @p2 WHERE ListNo = @p1", listNo, name);
				}
			} catch (IOException e) {
				log("MyFavoriteSong.db: " + e.getMessage());
			}
			ByteBuffer b = MachineFrame.buffer(134);
			b.put((byte) (midi ? 2 : 1)).put((byte) mngType).putInt(listNo).put(MachineFrame.fixed(name, 128));
			push(4601, MachineFrame.BODY_DATA, b.array());
		}
	}

	// ------------------------------------------------------------------------------------------
	// data connections: 3200 databases, 6100 recording, 7300 offered files, 7100 upload
	// ------------------------------------------------------------------------------------------

	private void acceptData() {
		while (!_dataServer.isClosed()) {
			try {
				Socket socket = _dataServer.accept();
				daemon("standin-data-" + socket.getPort(), () -> serveData(socket)).start();
			} catch (IOException e) {
				if (!_dataServer.isClosed())
					log("data accept: " + e.getMessage());
			}
		}
	}

	private void serveData(Socket socket) {
		try (Socket s = socket) {
			DataInputStream in = new DataInputStream(s.getInputStream());
			OutputStream out = new BufferedOutputStream(s.getOutputStream());
			MachineFrame f = MachineFrame.readHeader(in);
			if (f.cmd == 7100) {
				receiveUpload(in);
				return;
			}
			f.body = new byte[f.bodyLength];
			in.readFully(f.body);
			ByteBuffer b = f.bodyBuffer();
			switch (f.cmd) {
			case 3200: // also what the app's 3250 re-fetch sends (M20_SongDBList writes 3200)
				sendDatabases(out, b);
				break;
			case 6100:
				sendRecording(out, b);
				break;
			case 7300:
				sendOffered(out, b);
				break;
			default:
				sendData(out, f.cmd, MachineFrame.BODY_MESSAGE, MachineFrame.intBody(900));
				break;
			}
			out.flush();
		} catch (IOException e) {
			log("data connection: " + e.getMessage());
		}
	}

	private void sendData(OutputStream out, int cmd, byte bodyType, byte[] body) throws IOException {
		int ver;
		synchronized (LOCK) {
			ver = packetVer(kind());
		}
		out.write(MachineFrame.packet(cmd, ver, 0, MachineFrame.TYPE_RES, bodyType, body));
	}

	/** One file of a file reply: its name, bytes and where the phone's copy stands. */
	private static final class OutFile {
		final String _name;
		final byte[] _data;
		final int _revSize;

		OutFile(String name, byte[] data, int revSize) {
			_name = name;
			_data = data;
			_revSize = Math.max(0, Math.min(revSize, data.length));
		}
	}

	/** bodyType 2: prefix (count, or 7300's type/path/count), then per file a 140-byte header and the bytes from revSize on. */
	private void sendFiles(OutputStream out, int cmd, byte[] prefix, List<OutFile> files) throws IOException {
		int length = prefix.length;
		for (OutFile f : files)
			length += 140 + f._data.length - f._revSize;
		int ver;
		synchronized (LOCK) {
			ver = packetVer(kind());
		}
		out.write(MachineFrame.header(cmd, ver, 0, MachineFrame.TYPE_RES, MachineFrame.BODY_FILE, length, 0).array());
		out.write(prefix);
		int order = 1;
		for (OutFile f : files) {
			out.write(MachineFrame.fileHeader(order++, f._name, f._data.length - f._revSize, f._revSize));
			out.write(f._data, f._revSize, f._data.length - f._revSize);
		}
	}

	/** 3200 body: int count, then (byte type, int revSize) each. M20: 0 favourites, 1 user settings; M10: 0 favourites, 1 sax, 2 MS. */
	private void sendDatabases(OutputStream out, ByteBuffer b) throws IOException {
		List<OutFile> files = new ArrayList<>();
		synchronized (LOCK) {
			int kind = kind();
			int count = b.getInt();
			for (int i = 0; i < count && b.remaining() >= 5; i++) {
				int type = b.get();
				int revSize = b.getInt();
				String name = null;
				if (type == 0)
					name = MachineFiles.FAVORITE_DB;
				else if (type == 1)
					name = kind == KIND_M20 ? MachineFiles.USERSETTING_DB : MachineFiles.SAX_DB;
				else if (type == 2 && kind == KIND_M10)
					name = MachineFiles.MS_DB;
				if (name != null)
					files.add(new OutFile(name, Files.readAllBytes(db(kind, name).toPath()), revSize));
			}
		}
		sendFiles(out, 3200, MachineFrame.intBody(files.size()), files);
	}

	/** 6100 body: int songNo, 128-byte name, [int revSize]; the file goes out under the bare name (the app adds ".mp3"). */
	private void sendRecording(OutputStream out, ByteBuffer b) throws IOException {
		b.getInt();
		String name = MachineFrame.string(b, 128);
		int revSize = b.remaining() >= 4 ? b.getInt() : 0;
		Recording found = null;
		synchronized (LOCK) {
			for (Recording r : _recordings)
				if (r._fileName.equals(name))
					found = r;
			if (found != null && found._status != 1) {
				sendData(out, 6100, MachineFrame.BODY_CODE, MachineFrame.intBody(4502));
				return;
			}
		}
		if (found == null) {
			sendData(out, 6100, MachineFrame.BODY_CODE, MachineFrame.intBody(4530));
			return;
		}
		List<OutFile> files = new ArrayList<>();
		files.add(new OutFile(found._fileName, Files.readAllBytes(found._file.toPath()), revSize));
		sendFiles(out, 6100, MachineFrame.intBody(1), files);
	}

	/** 7300 body: int nType, 128-byte path, int count, count x 140 (order, name, length, revSize): the offered files asked for. */
	private void sendOffered(OutputStream out, ByteBuffer b) throws IOException {
		int nType = b.getInt();
		String path = MachineFrame.string(b, 128);
		int count = b.getInt();
		List<OutFile> files = new ArrayList<>();
		synchronized (LOCK) {
			for (int i = 0; i < count && b.remaining() >= 140; i++) {
				b.getInt();
				String name = MachineFrame.string(b, 128);
				b.getInt();
				int revSize = b.getInt();
				File f = _offered.get(name);
				if (f != null)
					files.add(new OutFile(f.getName(), Files.readAllBytes(f.toPath()), revSize));
			}
		}
		ByteBuffer prefix = MachineFrame.buffer(136);
		prefix.putInt(nType).put(MachineFrame.fixed(path, 128)).putInt(files.size());
		sendFiles(out, 7300, prefix.array(), files);
	}

	/**
	 * 7100 after the header: int nType, 128-byte path, int count, then per file a 140-byte header
	 * (order, name, sendSize, revSize) and sendSize bytes. The header's length counts no file
	 * bytes. Nothing is answered.
	 */
	private void receiveUpload(DataInputStream in) throws IOException {
		byte[] head = new byte[136];
		in.readFully(head);
		ByteBuffer hb = ByteBuffer.wrap(head).order(ByteOrder.LITTLE_ENDIAN);
		int nType = hb.getInt();
		MachineFrame.string(hb, 128);
		int count = hb.getInt();
		File dir = new File(_receivedDir, String.valueOf(nType));
		dir.mkdirs();
		for (int i = 0; i < count; i++) {
			byte[] fh = new byte[140];
			in.readFully(fh);
			ByteBuffer b = ByteBuffer.wrap(fh).order(ByteOrder.LITTLE_ENDIAN);
			b.getInt();
			String name = new File(MachineFrame.string(b, 128)).getName();
			int sendSize = b.getInt();
			int revSize = b.getInt();
			File dest = new File(dir, name.isEmpty() ? "file" + i : name);
			try (OutputStream fo = new FileOutputStream(dest, revSize > 0)) {
				MachineFiles.copy(in, fo, sendSize);
			}
			synchronized (LOCK) {
				if (!_received.contains(dest))
					_received.add(dest);
			}
			log("received " + dest);
		}
	}

	// ------------------------------------------------------------------------------------------
	// helpers
	// ------------------------------------------------------------------------------------------

	private static MachineStandIn require() {
		if (_instance == null)
			throw new IllegalStateException("machine stand-in not started");
		return _instance;
	}

	private static File defaultSource() {
		return new File(System.getProperty("standin.sql", "stubs/machine-db-sql"));
	}

	private static ServerSocket listen(String host, int port) throws IOException {
		ServerSocket server = new ServerSocket();
		server.setReuseAddress(true);
		server.bind(new InetSocketAddress(host, port));
		return server;
	}

	private static Thread daemon(String name, Runnable r) {
		Thread t = new Thread(r, name);
		t.setDaemon(true);
		return t;
	}

	private static void closeQuietly(java.io.Closeable c) {
		try {
			if (c != null)
				c.close();
		} catch (IOException e) {
			// already closed
		}
	}

	static void log(String msg) {
		if (_log)
			System.out.println("[machine stand-in] " + msg);
	}
}
