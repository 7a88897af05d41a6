/*
 * Robolectric tests of MZSDK against the platform stubs. startGame launches the example Game,
 * whose callbacks record each result as a string in the static got list, and tests then fire the
 * stubs' public notifiers directly. Stub answers are posted to the main looper and run only on
 * idle(). Reports to ServerStandIn arrive in the background and are polled with await().
 * ZMSCREORIEN in metaData changes how login, logout and switch-account are handled, as the tests
 * show.
 */
package com.evletix.mzsdk;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.Bundle;
import android.util.Base64;

import com.evletix.mzsdk.data.MZSDKData;
import com.evletix.mzsdk.quicksdk.*;
import com.quicksdk.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.time.Duration;
import java.util.*;
import java.util.function.BooleanSupplier;

import stub.ServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class MZSDKTest {
	/**
	 * Started once per class and read as a map from request path to the body posted there.
	 */
	static ServerStandIn server;
	private final List<String> got = Game.got;
	private final MZSDK mz = MZSDK.getInstance();
	private final QuickSDK platform = QuickSDK.getInstance();
	private Activity activity;

	@BeforeClass
	public static void startServers() throws Exception {
		// areaInfo expects these names back as country, province and city.
		server = new ServerStandIn("中国", "广东", "深圳");
	}

	@Before
	public void startGame() {
		got.clear();
		// setup() runs Game.onCreate and so MZSDK.init; idling then lets init, login, role submit
		// and the stub's failed payment all complete, in that order.
		activity = Robolectric.buildActivity(Game.class).setup().get();
		idle();
	}

	static void idle() {
		shadowOf(getMainLooper()).idle();
	}

	/**
	 * Polls up to 100 times, 50 ms apart (about 5 s), idling the looper each round, then asserts
	 * done.
	 */
	static void await(BooleanSupplier done) throws Exception {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			idle();
		}
		assertTrue(done.getAsBoolean());
	}

	/**
	 * last(0) is the newest result, and last(1) the one before.
	 */
	private String last(int back) {
		return got.get(got.size() - 1 - back);
	}

	private static UserExtraData role(int type) {
		UserExtraData data = new UserExtraData();
		data.setDataType(type);
		data.setRoleName("hero");
		return data;
	}

	/**
	 * An unposted path counts as empty, so polling continues until every fragment appears.
	 */
	private void awaitPosted(String path, String... parts) throws Exception {
		await(() -> Arrays.stream(parts).allMatch(server.posted.getOrDefault(path, "")::contains));
	}

	/** Starts the launcher activity and returns what it opens. */
	static Intent splash() {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
		Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
		// Two seconds covers the stub splash's one-second delay before onSplashStop.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(splash.isFinishing());
		return shadowOf(splash).getNextStartedActivity();
	}

	@Test
	public void splashOpensGame() {
		assertEquals(Game.class.getName(), splash().getComponent().getClassName());
	}

	@Test
	public void init() {
		assertEquals("init", got.get(0));
		// An empty SDKParams gives no product code or key, and the failure must reach onResult as
		// "2 -1".
		QUICKSDK.getInstance().initSDK(activity, new SDKParams(new Properties()));
		idle();
		assertEquals("2 -1", last(0));
	}

	@Test
	public void login() {
		String zmuid = mz.getPhoneUtils().makeZmUid();
		// The login result is Base64 JSON whose sdk part carries the stub's guest uid, name and
		// UUID token, and whose zmuid is the stored one.
		assertTrue(new String(Base64.decode(got.get(1).split(" ")[1], 0)).matches("\\{\"app\":\\{\"appid\":1001,\"appkey\":\"your_app_key\",\"sdkid\":12,\"zmuid\":\""
				+ zmuid + "\"},\"sdk\":\\{\"channlesdkver\":\"1\",\"uid\":\"guest_\\w+\",\"username\":\"guest\",\"token\":\"[-\\w]+\"}}"));
		got.clear();
		// A cancel makes the game log in again, which leaves the login and then the pay failure as
		// the last two results.
		platform.loginNotifier.onCancel();
		idle();
		assertTrue(last(1).startsWith("login "));
		platform.loginNotifier.onFailed("failed", "7");
		assertEquals("5 7", last(0));
		// With ZMSCREORIEN set, a failure retries login instead of reporting "5 7", so got grows
		// from three entries to five.
		mz.getMetaData().putString("ZMSCREORIEN", "1");
		platform.loginNotifier.onFailed("failed", "7");
		idle();
		assertTrue(got.size() == 5 && last(1).startsWith("login "));
	}

	@Test
	public void logout() {
		mz.logout();
		idle();
		assertEquals("logout", last(0));
		// With ZMSCREORIEN set, a logout success arrives as a switch with result succ.
		mz.getMetaData().putString("ZMSCREORIEN", "1");
		mz.logout();
		idle();
		assertEquals("switch succ", last(0));
		platform.logoutNotifier.onFailed("failed", "1");
		assertEquals("操作失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void switchAccount() {
		got.clear();
		// Without ZMSCREORIEN, a success gives the plain switch and a cancel adds nothing.
		platform.switchAccountNotifier.onSuccess(null);
		platform.switchAccountNotifier.onCancel();
		assertEquals("[switch]", got.toString());
		mz.getMetaData().putString("ZMSCREORIEN", "1");
		platform.switchAccountNotifier.onSuccess(null);
		assertEquals("switch succ", last(0));
		platform.switchAccountNotifier.onFailed("failed", "1");
		assertEquals("操作失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void roleData() throws Exception {
		// Cleared because startGame's own role submit already set it.
		User.getInstance().roleInfo = null;
		// Type 1 must not reach the platform; type 2 sets created and type 4 clears it.
		mz.submitExtraData(role(1));
		assertNull(User.getInstance().roleInfo);
		mz.submitExtraData(role(2));
		assertTrue(User.getInstance().created);
		assertEquals("hero", User.getInstance().roleInfo.gameRoleName);
		mz.submitExtraData(role(4));
		assertFalse(User.getInstance().created);
		// The stats post of the last submit carries datatype as a string, the role name, appid,
		// the stored zmuid and device fields.
		awaitPosted("/stat/roleinfo", "{\"datatype\":\"4\",", "\"rolename\":\"hero\"",
				"\"appid\":\"1001\",\"zmuid\":\"" + mz.getPhoneUtils().makeZmUid() + "\",\"device\":{\"imsi\":", "\"screensize\":\"");
	}

	@Test
	public void pay() {
		// Checks startGame's payment: the stub fails it, which is reported as "11 order-1", and
		// the price of 600 arrived as amount 6.0 with the role set at login.
		assertEquals("11 order-1", last(0));
		assertEquals(6.0, Payment.getInstance().order.amount, 0);
		assertSame(User.getInstance().roleInfo, Payment.getInstance().role);
		platform.payNotifier.onSuccess("sdk-1", "order-1", "order-1");
		assertEquals("paid gem60/60 gems/ext", last(0));
		platform.payNotifier.onCancel("cancel");
		assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void exit() {
		// The stub dialog must leave the activity running, and its cancel button gives an exit
		// failure toast.
		mz.exit();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing() && !activity.isFinishing());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals("退出失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void lifecycle() {
		// Cleared so that only the eight forwarded calls, in order, are compared.
		Sdk.getInstance().calls.clear();
		mz.onStart();
		mz.onRestart();
		mz.onPause();
		mz.onResume();
		mz.onStop();
		mz.onDestroy();
		mz.onNewIntent(null);
		mz.onActivityResult(1, 2, null);
		assertEquals("[onStart, onRestart, onPause, onResume, onStop, onDestroy, onNewIntent, onActivityResult]", Sdk.getInstance().calls.toString());
	}

	@Test
	public void supportedMethods() {
		QUICKUser user = new QUICKUser(activity);
		for (String method : new String[] {"login", "logout", "submitExtraData", "exit", "pay"}) {
			assertEquals(!method.equals("pay"), user.isSupportMethod(method));
		}
	}

	@Test
	public void areaInfo() throws Exception {
		await(() -> "深圳".equals(MZSDKData.city));
		assertEquals("127.0.0.1中国广东", MZSDKData.ip + MZSDKData.country + MZSDKData.province);
		// A sentinel city and an unparseable answer check that a bad reply changes nothing.
		MZSDKData.city = "kept";
		server.ipAnswer = "not json";
		server.posted.remove("/ipserver/get");
		MZSDKData.initAreaInfo();
		// Waits for the request, then 300 ms for its reply to be handled.
		await(() -> server.posted.containsKey("/ipserver/get"));
		Thread.sleep(300);
		server.ipAnswer = null;
		assertEquals("kept", MZSDKData.city);
	}

	@Test
	public void userInfo() throws Exception {
		// Sent at app creation; subchannel must be empty and zmuid must be the stored one.
		awaitPosted("/stat/userinfo", "data={\"appid\":\"1001\",\"prover\":\"1\",\"zmuid\":\"" + mz.getPhoneUtils().makeZmUid()
				+ "\",\"sdkindx\":\"12\",\"subchannel\":\"\",\"device\":{\"imsi\":", "\"screensize\":\"");
	}

	/** The example run, out of the default run. */
	@RunWith(RobolectricTestRunner.class)
	public static class ExampleRun {
		@BeforeClass
		public static void startServers() throws Exception {
			MZSDKTest.startServers();
		}

		@Test
		public void run() throws Exception {
			// Runs the full flow from the launcher and waits until more than two paths are posted
			// before printing the lookup and both stats bodies.
			Intent game = splash();
			System.out.println("splash opened " + game.getComponent().getClassName());
			Robolectric.buildActivity(Game.class, game).setup();
			await(() -> server.posted.size() > 2);
			System.out.println("area: ip " + MZSDKData.ip + ", " + MZSDKData.country + " " + MZSDKData.province + " " + MZSDKData.city);
			System.out.println("stats server got user " + server.posted.get("/stat/userinfo") + "\n  and the role submitted " + server.posted.get("/stat/roleinfo"));
		}
	}

	/** The example game: inits MZSDK, logs in, submits its role, pays; got keeps each result. */
	public static class Game extends Activity implements IMZSDKListener {
		/**
		 * Static so tests read the list the activity writes; each entry is one callback.
		 */
		static final List<String> got = new ArrayList<String>();

		static void got(String result) {
			got.add(result);
			System.out.println("game got: " + result);
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			MZSDK.getInstance().init(this, this);
		}

		/**
		 * Each override calls super, then forwards to MZSDK.
		 */
		@Override protected void onStart() { super.onStart(); MZSDK.getInstance().onStart(); }
		@Override protected void onRestart() { super.onRestart(); MZSDK.getInstance().onRestart(); }
		@Override protected void onPause() { super.onPause(); MZSDK.getInstance().onPause(); }
		@Override protected void onResume() { super.onResume(); MZSDK.getInstance().onResume(); }
		@Override protected void onStop() { super.onStop(); MZSDK.getInstance().onStop(); }
		@Override protected void onDestroy() { super.onDestroy(); MZSDK.getInstance().onDestroy(); }
		@Override protected void onNewIntent(Intent i) { super.onNewIntent(i); MZSDK.getInstance().onNewIntent(i); }
		@Override protected void onActivityResult(int request, int result, Intent data) {
			super.onActivityResult(request, result, data);
			MZSDK.getInstance().onActivityResult(request, result, data);
		}

		public void onResult(int code, String msg) { got(code + " " + msg); }
		public void onSwitchAccount() { got("switch"); }
		public void onSwitchAccount(String result) { got("switch " + result); }
		public void onLogout() { got("logout"); }
		public void onPayResult(PayResult r) { got("paid " + r.getProductID() + "/" + r.getProductName() + "/" + r.getExtension()); }

		/**
		 * Logs init before calling login, so got(0) is init and got(1) is the login.
		 */
		public void onInitResult(InitResult result) {
			got("init");
			MZSDK.getInstance().login();
		}

		/**
		 * Then submits role type 3 and pays 600 hundredths through QUICKSDK, since MZSDK has no
		 * pay method.
		 */
		public void onLoginResult(String result) {
			got("login " + result + " = " + new String(Base64.decode(result, 0)));
			UserExtraData role = new UserExtraData();
			role.setDataType(3);
			role.setServerID(1);
			role.setRoleID("10001");
			role.setRoleName("hero");
			MZSDK.getInstance().submitExtraData(role);
			PayParams pay = new PayParams();
			pay.setProductId("gem60");
			pay.setProductName("60 gems");
			pay.setPrice(600);
			pay.setOrderID("order-1");
			pay.setExtension("ext");
			QUICKSDK.getInstance().pay(this, pay);
		}
	}
}
