/*
 * Builds and runs an undecorated launcher window: it loads looping background music, lays out
 * every control at fixed pixel positions, and lets the user pick one of two game servers, log in
 * and start the game. Server selection rewrites the static Launcher.PC_VERSION, PC_INFOS, PC_DIR
 * and su fields, so the launch sequence later uses whichever server was last picked. Pressing
 * Enter in either login field calls run(), and the Jouer button calls actionPerformed(). Both
 * start a worker thread that calls Launcher.auth, start, Unzip and launch in that order. The
 * canPick18/canPick1710 flags lock server switching while that thread runs, and any failure
 * unlocks it again. Two side panels slide in and out under Swing timers, each guarded by its own
 * idle flag, and saved settings are read through several saver objects.
 */
import fr.theshark34.openauth.AuthenticationException;
import fr.theshark34.openlauncherlib.launcher.GameInfos;
import fr.theshark34.openlauncherlib.launcher.GameTweak;
import fr.theshark34.openlauncherlib.launcher.GameType;
import fr.theshark34.openlauncherlib.launcher.GameVersion;
import fr.theshark34.openlauncherlib.launcher.util.UsernameSaver;
import fr.theshark34.openlauncherlib.launcher.util.WindowMover;
import fr.theshark34.supdate.SUpdate;
import fr.theshark34.supdate.exception.BadServerResponseException;
import fr.theshark34.supdate.exception.BadServerVersionException;
import fr.theshark34.supdate.exception.ServerDisabledException;
import fr.theshark34.supdate.exception.ServerMissingSomethingException;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LinearGradientPaint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Point2D;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URI;
import java.net.URL;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.FloatControl;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;
import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.basic.BasicProgressBarUI;

import twitter4j.TwitterException;

/**
 * The frame is its own ActionListener, and only the Jouer button is registered with it. Many
 * widgets are public static, so other classes reach them without a frame reference.
 */
public class LauncherFrame extends JFrame implements ActionListener
{
	/**
	 * These static savers are built once, at class load, from the Launcher.PC_INFOS current at
	 * that moment. A later server switch reassigns Launcher.PC_INFOS but does not rebuild them.
	 */
	private static RamSaver RamSaver = new RamSaver(Launcher.PC_INFOS);
	private static LauncherFrame instance;
	private JTextField pseudo;
	private JPasswordField mdp;
	private JLabel label;
	static String MDP;
	public static JPanel panel;
	private JLabel labell;
	private JButton Jouer;
	private UsernameSaver usernameSaver = new UsernameSaver(Launcher.PC_INFOS);
	private Shape circle = new Ellipse2D.Float(200, 50, 400, 400);
	static JPanel contentPane;
	public static HumanProgressBar progressBar;
	private static tokensaver tokenSaver = new tokensaver(Launcher.PC_INFOS);
	private static accestokensaver accessTokenSaver = new accestokensaver(Launcher.PC_INFOS);
	private static Checkbox Checkbox = new Checkbox(Launcher.PC_INFOS);
	/**
	 * Stays true until the first click on the password field clears its prefilled text.
	 */
	private boolean mdpUntouched = true;
	private static String urll = "http://resources.example/music/test1.mp3";
	static private URL url = LauncherFrame.class.getResource("/music/test.wav");
	private ImageIcon facebookIcon = new ImageIcon(LauncherFrame.class.getResource("/image/Facebook default.png"));
	private ImageIcon audioIcon = new ImageIcon(LauncherFrame.class.getResource("/image/audio.png"));
	private ImageIcon pokemonIcon = new ImageIcon(LauncherFrame.class.getResource("/image/pokemon-icon.png"));
	private boolean muted = false;
	private boolean serverPanelIdle = true;
	private boolean pseudoUntouched=true;
	private JLabel pseudola;
	private JLabel lblNewLabel_1;
	/**
	 * Each flag is true when its server may be picked. Picking one server clears its own flag and
	 * sets the other, so clicking the server already selected does nothing. run() clears both
	 * while a launch is in progress.
	 */
	private boolean canPick18 = true;
	private boolean canPick1710 = true;
	private ImageIcon serveur18Icon = new ImageIcon(LauncherFrame.class.getResource("/image/ttt2.png"));
	private ImageIcon serveur1710Icon = new ImageIcon(LauncherFrame.class.getResource("/image/fc,550x550,white.u1.png"));
	private JLabel lblNewLabel_5;
	private JLabel lblNewLabel_2;
	public static JButton btnNewButton_1;
	/**
	 * Static counter, read through the instance getter getO() and written through the static
	 * setO().
	 */
	static int O = 1;
	private static String ramSetting;
	private URI uri;
	private int ramGb;
	/**
	 * Static, although it is set through the instance method setResterConnecter. It mirrors the
	 * "rester connecter" checkbox.
	 */
	private static boolean resterConnecter;
	private static validate validate = new validate(Launcher.PC_INFOS);
	private static UUIDsaver UUIDsaver = new UUIDsaver(Launcher.PC_INFOS);
	/**
	 * Shown as the player name in auto-login mode when no UUID has been saved.
	 */
	private String pseudoJ = "lol";
	/**
	 * Field initializers run in declaration order, before the constructor body. The code below
	 * treats a returned value equal to the argument it passed as meaning nothing was stored.
	 */
	private String check = Checkbox.getvalue("def");
	private String motdpa = tokensaver.gettoken("motdpa");
	private String mail = usernameSaver.getUsername("Pseudo");
	/**
	 * Holds the saved validate flag as text, "false" when nothing was stored. Boolean.valueOf
	 * reads it below.
	 */
	public static String validatestr;
	private JLabel label_1;
	/**
	 * Static, so the minimize button, the mute toggle and the window-opened listener all act on
	 * the same loaded clip.
	 */
	public static Clip clip;
	/**
	 * These public static labels and panes start as placeholder "test" text. They sit in the
	 * sliding tweet panel and are written from outside the constructor.
	 */
	public static JLabel nametag;
	public static JLabel name;
	public static JLabel image;
	public static JLabel date;
	public static JTextPane txt;
	public static JLabel label_3;
	public static JLabel label_8;
	public static JTextPane textPane;
	public static JLabel progressLabel;
	public static JTextPane textPane_1;
	/**
	 * Guards the tweet panel, so a second click is ignored while a slide animation is running.
	 */
	private boolean tweetPanelIdle=true;

	/**
	 * Create the frame.
	 */
	public LauncherFrame() throws UnsupportedAudioFileException, IOException, LineUnavailableException
	{		
		System.out.println(pseudoJ);
		System.out.println(Launcher.PC_DIR);
		if(UUIDsaver.getUUID("def")!= "def"){
			pseudoJ = UUIDsaver.getUUID("def");
		}
		System.out.println(pseudoJ);
		// When nothing is saved, ramGb defaults to 2. Otherwise the saved text must parse as an
		// integer, or parseInt throws NumberFormatException out of the constructor.
		ramSetting = RamSaver.getRAM("ram");
		if(ramSetting== "ram"){
			ramGb = 2;
		}else{
			System.out.println(ramSetting);
			ramGb = Integer.parseInt(ramSetting);
		}
		
		// Gigabytes to megabytes. For example, a saved "4" gives 4096, and the heap option becomes
		// "-Xmx4096M".
		int ramMb = 1024*ramGb;
		// Stored on Launcher before any launch, so it must be set here, ahead of the Jouer button.
		// Only the maximum-heap entry depends on the saved setting.
		Launcher.vmArguments = new String[]{"-Xms512M", "-Xmx"+ramMb+"M", "-XX:+CMSIncrementalMode", "-XX:-UseAdaptiveSizePolicy", "-XX:+DisableExplicitGC",
				"-XX:+UseConcMarkSweepGC" , "-XX:+UseParNewGC", "-XX:+UseNUMA", "-XX:+CMSParallelRemarkEnabled", "-XX:MaxTenuringThreshold=15"
				, "-XX:MaxGCPauseMillis=30", "-XX:GCPauseIntervalMillis=150", "-XX:+UseAdaptiveGCBoundary", "-XX:-UseGCOverheadLimit"
				,"-XX:+UseBiasedLocking", "-XX:SurvivorRatio=8", "-XX:TargetSurvivorRatio=90", "-XX:MaxTenuringThreshold=15"
				, "-Dfml.ignorePatchDiscrepancies=true", "-Dfml.ignoreInvalidMinecraftCertificates=true","-XX:+UseFastAccessorMethods"
				,"-XX:+UseCompressedOops", "-XX:+OptimizeStringConcat","-XX:+AggressiveOpts"
				,"-XX:ReservedCodeCacheSize=2048m" ,"-XX:+UseCodeCacheFlushing" ,"-XX:SoftRefLRUPolicyMSPerMB=2000"
				, "-XX:ParallelGCThreads=2"};
		

		// The whole WAV resource is read into the clip, so the input stream can be closed as soon
		// as open() returns.
		AudioInputStream audioInputStream = AudioSystem.getAudioInputStream(url);
		clip = AudioSystem.getClip();
		clip.open(audioInputStream);
		audioInputStream.close();
		FloatControl gainControl = 
		    (FloatControl) clip.getControl(FloatControl.Type.MASTER_GAIN);
		// MASTER_GAIN is in decibels, so -25 plays the music well below full level.
		gainControl.setValue(-25.0f);

		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(100, 100,850, 500);
		contentPane = new JPanel();
		contentPane.setBackground(Color.BLACK);
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		contentPane.setLayout(null);
		setResizable(false);
		setUndecorated(true);
		// Window.setShape needs an undecorated frame, which is why setUndecorated comes first. The
		// 850 by 500 bounds set above give the rounded shape its size.
		setShape(new RoundRectangle2D.Double(0, 0, getWidth(), getHeight(), 15, 15));
		// Music starts only once the window is actually shown, and then loops until it is muted or
		// the window is minimized.
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowOpened(WindowEvent e)
			{
				clip.start();
				clip.loop(Clip.LOOP_CONTINUOUSLY);
			}
		});

		// The close button ends the whole JVM, the same as EXIT_ON_CLOSE.
		JButton btnX = new JButton("");
		btnX.setIcon(new ImageIcon(LauncherFrame.class.getResource("/image/close1.png")));
		btnX.setFont(new Font("Mixit", Font.BOLD, 23));
		btnX.setBounds(806, 1, 34, 34);
		btnX.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		btnX.setForeground(Color.RED);
		btnX.setBorderPainted(false);
		btnX.setFocusPainted(false);
		btnX.setContentAreaFilled(false);
		btnX.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				System.exit(0);
			}
		});
		contentPane.add(btnX);
		// An alpha of 1 leaves the progress bar background almost fully transparent over the
		// background image.
		progressBar = new HumanProgressBar();
		progressBar.setBackground(new Color(255, 255, 255, 1));
		progressBar.setBounds(0, 475, 850, 25);





		// It is placed over the right half of the progress bar strip at the bottom edge.
		progressLabel = new JLabel();
		progressLabel.setForeground(Color.WHITE);
		progressLabel.setFont(new Font("Minecraft", Font.PLAIN, 10));
		progressLabel.setText("En attente de mise a jours");
		progressLabel.setBounds(375, 480, 475, 12);



		contentPane.add(progressLabel);


		// Minimizing also stops the music and puts the mute toggle into its muted state, so
		// restoring the window leaves the music off until the user clicks the speaker icon.
		JButton btnNewButton = new JButton("");
		btnNewButton.setIcon(new ImageIcon(LauncherFrame.class.getResource("/image/minimize1.png")));
		btnNewButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				setState(JFrame.ICONIFIED);
				clip.stop();
				muted = true;
				audioIcon = new ImageIcon(LauncherFrame.class.getResource("/image/audio2.png"));
				lblNewLabel_1.setIcon(audioIcon);
			}
		});
		btnNewButton.setBounds(769, 1, 34, 34);
		btnNewButton.setBorderPainted(false);
		btnNewButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		btnNewButton.setFocusPainted(false);
		btnNewButton.setContentAreaFilled(false);
		contentPane.add(btnNewButton);
		// Opens the options window and disables this button. It stays disabled here, and because
		// it is public static, other code can re-enable it.
		btnNewButton_1 = new JButton("");
		btnNewButton_1.setIcon(new ImageIcon(LauncherFrame.class.getResource("/image/option1.png")));
		btnNewButton_1.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				option optionWindow = new option();
				optionWindow.setShape(new RoundRectangle2D.Double(0, 0, optionWindow.getWidth(), optionWindow.getHeight(), 15, 15));
				optionWindow.setVisible(true);
				btnNewButton_1.setEnabled(false);
			}
		});
		btnNewButton_1.setBounds(726, 2, 34, 34);
		btnNewButton_1.setBorderPainted(false);
		btnNewButton_1.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		btnNewButton_1.setFocusPainted(false);
		btnNewButton_1.setContentAreaFilled(false);
		contentPane.add(btnNewButton_1);
		contentPane.add(progressBar);


		// The icon is swapped per mouse state: hover and release show the "entered" image, press
		// shows "clicked", and leaving restores the default. A click opens the page in the system
		// browser.
		JLabel lblNewLabel = new JLabel("");
		lblNewLabel.setIcon(facebookIcon);
		lblNewLabel.setBounds(600, 2, 33, 33);
		lblNewLabel.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseClicked(java.awt.event.MouseEvent e) {
				uri = URI.create("https://social.example/page-a/?fref=ts");
				try {
					Desktop.getDesktop().browse(uri);
				} catch (IOException e1) {
					e1.printStackTrace();
				}

			}
			@Override
			public void mouseReleased(java.awt.event.MouseEvent me) {
				facebookIcon = new ImageIcon(LauncherFrame.class.getResource("/image/Facebook entered.png"));
				lblNewLabel.setIcon(facebookIcon);
			}
			@Override
			public void mousePressed(java.awt.event.MouseEvent me) {
				facebookIcon = new ImageIcon(LauncherFrame.class.getResource("/image/Facebook clicked.png"));
				lblNewLabel.setIcon(facebookIcon);
			}
			@Override
			public void mouseExited(java.awt.event.MouseEvent e) {
				facebookIcon = new ImageIcon(LauncherFrame.class.getResource("/image/Facebook default.png"));
				lblNewLabel.setIcon(facebookIcon);

			}
			@Override
			public void mouseEntered(java.awt.event.MouseEvent e) {
				facebookIcon = new ImageIcon(LauncherFrame.class.getResource("/image/Facebook entered.png"));
				lblNewLabel.setIcon(facebookIcon);
			}
		});

		// Toggles between stopped and looping music, and swaps the speaker icon to match the muted
		// flag.
		lblNewLabel_1 = new JLabel("New label");
		lblNewLabel_1.setIcon(audioIcon);
		lblNewLabel_1.setBounds(680, 2, 36, 33);
		lblNewLabel_1.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseClicked(java.awt.event.MouseEvent e) {
				if (muted==false){
					audioIcon = new ImageIcon(LauncherFrame.class.getResource("/image/audio2.png"));
					lblNewLabel_1.setIcon(audioIcon);
					clip.stop();
					muted = true;
				}else if(muted==true){
					audioIcon = new ImageIcon(LauncherFrame.class.getResource("/image/audio.png"));
					lblNewLabel_1.setIcon(audioIcon);
					clip.start();
					clip.loop(Clip.LOOP_CONTINUOUSLY);
					muted=false;
				}

			}
		});

		// This left-hand server panel is 152 px wide at x 0. The slide button below moves it
		// off-screen to the left and back.
		panel = new JPanel();
		panel.setBackground(new Color(0, 0, 0, 200));
		panel.setBounds(0, 21, 152, 455);
		contentPane.add(panel);
		// GetterCo is started during construction, before the server labels exist.
		new GetterCo().start();
		panel.setLayout(null);
		// Selecting the 1.8 server. Both icon fields are nulled first, then reloaded only if the
		// pick is allowed, so a refused click leaves the fields null while the labels keep their
		// old icons.
		lblNewLabel_2 = new JLabel("");
		lblNewLabel_2.setIcon(serveur18Icon);
		lblNewLabel_2.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseClicked(java.awt.event.MouseEvent e) {
				serveur18Icon=null;
				serveur1710Icon=null;
				if(canPick18){
					serveur1710Icon = new ImageIcon(LauncherFrame.class.getResource("/image/fc,550x550,white.u1.png"));
					serveur18Icon=new ImageIcon(LauncherFrame.class.getResource("/image/ttt2.png"));
					uri = URI.create("https://social.example/page-b?fref=ts");
					// Reassigning these Launcher statics is what makes the next launch update and
					// start this server's files. SUpdate is bound to the new game directory.
					Launcher.PC_VERSION = new GameVersion("1.8", GameType.V1_8_HIGHER);
					Launcher.PC_INFOS = new GameInfos("PokePixel", Launcher.PC_VERSION, true, new GameTweak[] { GameTweak.FORGE});
					Launcher.PC_DIR = Launcher.PC_INFOS.getGameDir();
					Launcher.su = new SUpdate("http://resources.example/serveur1.8/", Launcher.PC_DIR);
					System.out.println("1.8");
					label.setIcon(new ImageIcon(LauncherFrame.class.getResource("/image/fond5.png")));
					lblNewLabel_5.setIcon(serveur1710Icon);	
					lblNewLabel_2.setIcon(serveur18Icon);
					// Hiding and re-showing the panel makes Swing repaint it with the new icons.
					panel.setVisible(false);
					panel.setVisible(true);
					canPick18=false;
					canPick1710=true;
				}
			}
		});
		lblNewLabel_2.setBounds(10, 11, 132, 132);
		panel.add(lblNewLabel_2);

		// Mirror of the 1.8 handler for the 1.7.10 server. It uses different icon images and the
		// fond4 background.
		lblNewLabel_5 = new JLabel("");
		lblNewLabel_5.setIcon(serveur1710Icon);
		lblNewLabel_5.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseClicked(java.awt.event.MouseEvent e) {
				serveur18Icon=null;
				serveur1710Icon=null;
				if(canPick1710){
				
					serveur18Icon = new ImageIcon(LauncherFrame.class.getResource("/image/ttt.png"));
					serveur1710Icon = new ImageIcon(LauncherFrame.class.getResource("/image/pokegames2.png"));
					uri = URI.create("https://social.example/page-b?fref=ts");	
					Launcher.PC_VERSION = new GameVersion("1.7.10", GameType.V1_7_10);
					Launcher.PC_INFOS = new GameInfos("PokeGames", Launcher.PC_VERSION, true, new GameTweak[] { GameTweak.FORGE});
					Launcher.PC_DIR = Launcher.PC_INFOS.getGameDir();
					Launcher.su = new SUpdate("http://resources.example/serveur1.7.10/", Launcher.PC_DIR);
					System.out.println("1.7.10");
					label.setIcon(new ImageIcon(LauncherFrame.class.getResource("/image/fond4.png")));
					lblNewLabel_5.setIcon(serveur1710Icon);	
					lblNewLabel_2.setIcon(serveur18Icon);
					panel.setVisible(false);
					panel.setVisible(true);
					canPick1710=false;
					canPick18=true;
				}
			}
		});
		lblNewLabel_5.setBounds(10, 154, 132, 132);
		panel.add(lblNewLabel_5);

		// Login box: pseudo, mdp, the Jouer button and the remember checkbox, laid out with a null
		// layout inside a rounded, semi-transparent panel.
		RoundPanel panel_1 = new RoundPanel();
		panel_1.setBounds(640, 369, 221, 81);
		contentPane.add(panel_1);
		panel_1.setLayout(null);

		mdp = new JPasswordField();
		// Boolean.valueOf is true only for "true" in any case. Unless "remember me" was saved as
		// true, the stored token is replaced by the "mdp" placeholder text.
		if(!Boolean.valueOf(check)){
			motdpa="mdp";
		}
		mdp.setText(motdpa);
		// mdpUntouched is always true at this point, so the listener is always attached. Its inner
		// check makes only the first click clear the field.
		if(mdpUntouched){
			mdp.addMouseListener(new java.awt.event.MouseAdapter() {
				public void mouseClicked(java.awt.event.MouseEvent e) {
					if(mdpUntouched) mdp.setText("");
					mdpUntouched = false;
				}
			});
		}
		mdp.setFont(new Font("Minecraft", Font.PLAIN, 13));
		mdp.setBackground(Color.LIGHT_GRAY);
		mdp.setBounds(10, 36, 96, 22);
		panel_1.add(mdp);
		mdp.setForeground(Color.WHITE);
		mdp.setColumns(10);

		// Prefilled with the saved username. The first click clears it the same way as the
		// password field.
		pseudo = new JTextField(usernameSaver.getUsername("Pseudo"));
		if(pseudoUntouched){
			pseudo.addMouseListener(new java.awt.event.MouseAdapter() {
				public void mouseClicked(java.awt.event.MouseEvent e) {
					if(pseudoUntouched) pseudo.setText("");
					pseudoUntouched=false;
				}
			});
		}
		// Enter in either field starts the same launch sequence as the Jouer button, through
		// run().
		pseudo.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent evt) {
				if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
					run();
				}
			}
		});
		mdp.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent evt) {
				if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
					run();
				}
			}
		});
		pseudo.setFont(new Font("Minecraft", Font.PLAIN, 13));
		pseudo.setBackground(Color.LIGHT_GRAY);
		pseudo.setBounds(10, 11, 192, 22);
		panel_1.add(pseudo);
		pseudo.setForeground(Color.WHITE);
		pseudo.setColumns(10);

		Jouer = new JButton("Jouer");
		Jouer.setFont(new Font("Minecraft", Font.PLAIN, 13));
		Jouer.setBackground(Color.LIGHT_GRAY);
		Jouer.setBounds(116, 36, 85, 23);
		panel_1.add(Jouer);
		Jouer.addActionListener(this);

		// The saved checkbox value decides the initial state. When nothing is stored it starts
		// unchecked.
		JCheckBox chckbxResterConnecter = new JCheckBox("rester connecter");
		chckbxResterConnecter.setBounds(100, 62, 127, 23);
		if(check=="def"){
			System.out.println("1-"+isResterConnecter());
			setResterConnecter(false);
		}else{
			setResterConnecter(Boolean.valueOf(check));
		}
		System.out.println(isResterConnecter());
		chckbxResterConnecter.setSelected(isResterConnecter());
		// Each toggle is persisted at once as "true" or "false". Unchecking also brings the text
		// fields back in place of the auto-login name and skin.
		chckbxResterConnecter.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent actionEvent) {
				AbstractButton abstractButton = (AbstractButton) actionEvent.getSource();
				boolean selected = abstractButton.getModel().isSelected();
				setResterConnecter(selected);
				String e = Boolean.toString(selected);
				Checkbox.setvalue(e);
				System.out.println(e);
				if(!selected){
					pseudo.setVisible(true);
					mdp.setVisible(true);
					// these labels only exist when the frame opened in auto-login mode
					if(label_1 != null){
						label_1.setVisible(false);
					}
					if(pseudola != null){
						pseudola.setVisible(false);
					}
				}
			}
		});
		chckbxResterConnecter.setBackground(new Color(0, 0, 0,0));

		chckbxResterConnecter.setOpaque(false);
		panel_1.add(chckbxResterConnecter);
		panel_1.setBackground(new Color(0, 0, 0, 1));

		// With no saved validate value, auto-login is treated as not validated.
		if(validate.getvalue("def")!="def"){
			validatestr = validate.getvalue("def");
		}else{
			validatestr="false";
		}

		// Auto-login display needs all three: "remember me" saved as true, motdpa not replaced by
		// the "mdp" placeholder above, and validatestr parsing as true. The text fields are then
		// hidden behind a name label and a skin image.
		if(Boolean.valueOf(check) && motdpa!="mdp" && Boolean.valueOf(validatestr)){	
			System.out.println(pseudoJ);
			pseudo.setVisible(false);
			mdp.setVisible(false);
			pseudola = new JLabel();
			pseudola.setBounds(94, 10, 140, 10);
			pseudola.setForeground(Color.WHITE);
			pseudola.setFont(new Font("Minecraft", Font.PLAIN, 13));
			pseudola.setText(pseudoJ);
			panel_1.add(pseudola);
			label_1 = new JLabel("");
			// The 64 px skin image is fetched over the network by getimage.readFile, with pseudoJ
			// placed in the query string. This call runs during construction.
			label_1.setIcon(getimage.readFile("http://api.serveurs-minecraft.com/api_skins.php?pseudo="+pseudoJ+"&taille=64"));
			label_1.setBounds(10, 10, 64, 64);
			panel_1.add(label_1);

		}




		// Same hover, press and release icon swapping as the first social label. A click opens the
		// community page.
		JLabel lblNewLabel_3 = new JLabel("");
		lblNewLabel_3.setIcon(pokemonIcon);
		lblNewLabel_3.setBounds(640, 2, 32, 32);
		lblNewLabel_3.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseClicked(java.awt.event.MouseEvent e) {
				URI uri = URI.create("http://community.example/");
				try {
					Desktop.getDesktop().browse(uri);
				} catch (IOException e1) {
					e1.printStackTrace();
				}

			}
			@Override
			public void mouseReleased(java.awt.event.MouseEvent me) {
				pokemonIcon = new ImageIcon(LauncherFrame.class.getResource("/image/pokemon-icon2.png"));
				lblNewLabel_3.setIcon(pokemonIcon);
			}
			@Override
			public void mousePressed(java.awt.event.MouseEvent me) {
				pokemonIcon = new ImageIcon(LauncherFrame.class.getResource("/image/pokemon-icon2.png"));
				lblNewLabel_3.setIcon(pokemonIcon);
			}
			@Override
			public void mouseExited(java.awt.event.MouseEvent e) {
				pokemonIcon = new ImageIcon(LauncherFrame.class.getResource("/image/pokemon-icon.png"));
				lblNewLabel_3.setIcon(pokemonIcon);
			}
			@Override
			public void mouseEntered(java.awt.event.MouseEvent e) {
				pokemonIcon = new ImageIcon(LauncherFrame.class.getResource("/image/pokemon-icon2.png"));
				lblNewLabel_3.setIcon(pokemonIcon);
			}
		});
		contentPane.add(lblNewLabel_3);
		contentPane.add(lblNewLabel_1);



		contentPane.add(lblNewLabel);

		// This arrow sits just right of the server panel and moves with it. Its icon shows which
		// way the next click will slide.
		JLabel lblNewLabel_4 = new JLabel("");
		lblNewLabel_4.setIcon(new ImageIcon(LauncherFrame.class.getResource("/image/Slide2.png")));
		lblNewLabel_4.setBounds(152, 71, 40, 40);
		lblNewLabel_4.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseClicked(java.awt.event.MouseEvent e) {
				// serverPanelIdle is cleared for the whole animation and reset by the timer when
				// it stops. Clicks made while the panel moves are ignored.
				if(serverPanelIdle){
					serverPanelIdle=false;	
					// The panel counts as visible while its right edge is past x 0.
					if(panel.getX() + panel.getWidth()>0){
						lblNewLabel_4.setIcon(new ImageIcon(LauncherFrame.class.getResource("/image/Slide1.png")));
						// Each 1 ms tick moves the panel and the arrow 1 px left. Starting from x
						// 0 with width 152, it stops after 152 ticks, when the right edge reaches
						// 0.
						Timer timer = new Timer(1, new ActionListener() {			
							public void actionPerformed(ActionEvent e) {
								panel.setLocation(panel.getX() - 1, 21);
								lblNewLabel_4.setLocation(lblNewLabel_4.getX()-1, lblNewLabel_4.getY());

								if (panel.getX() + panel.getWidth() == 0) {
									((Timer)e.getSource()).stop();
									serverPanelIdle=true;
									System.out.println("Timer stopped");
								}
							}
						});
						timer.start();
					}else{
						// Slides back 1 px per tick until the right edge reaches 152, that is x 0
						// again. The Slide2 icon is reset on every tick.
						Timer timer = new Timer(1, new ActionListener() {			
							public void actionPerformed(ActionEvent e) {
								lblNewLabel_4.setIcon(new ImageIcon(LauncherFrame.class.getResource("/image/Slide2.png")));

								panel.setLocation(panel.getX() + 1, 21);
								lblNewLabel_4.setLocation(lblNewLabel_4.getX()+1, lblNewLabel_4.getY());


								if (panel.getX() + panel.getWidth() == 152) {
									((Timer)e.getSource()).stop();
									serverPanelIdle=true;
									System.out.println("Timer stopped");
								}
							}
						});
						timer.start();
					}
				}
			}
		});
		contentPane.add(lblNewLabel_4);

		// The tweet panel starts at x 850, just off the right edge of the 850 px wide frame, with
		// its right edge at 1080.
		JPanel panel1 = new JPanel();
		panel1.setBackground(new Color(0, 0, 0, 200));
		panel1.setBounds(850, 37, 230, 306);
		contentPane.add(panel1);
		panel1.setLayout(null);

		image = new JLabel("");
		image.setBounds(78, 0, 48, 48);
		panel1.add(image);
		name = new JLabel("test");
		name.setForeground(Color.WHITE);
		name.setBounds(67, 47, 141, 20);
		panel1.add(name);
		name.setFont(new Font("SansSerif", Font.BOLD, 15));


		nametag = new JLabel("test");
		nametag.setForeground(Color.WHITE);
		nametag.setBackground(Color.WHITE);
		nametag.setBounds(56, 60, 141, 20);
		panel1.add(nametag);
		nametag.setFont(new Font("SansSerif", Font.PLAIN, 14));

		txt = new JTextPane();
		txt.setForeground(Color.WHITE);
		txt.setBackground(new Color(0, 0, 0, 0));
		txt.setBounds(0, 100, 226, 48);
		panel1.add(txt);
		txt.setText("test");
		txt.setEditable(false);

		date = new JLabel("test");
		date.setForeground(Color.WHITE);
		date.setBackground(Color.BLACK);
		date.setBounds(10, 147, 210, 14);
		panel1.add(date);

		label_3 = new JLabel("test");
		label_3.setForeground(Color.WHITE);
		label_3.setBounds(10, 208, 210, 14);
		panel1.add(label_3);

		textPane = new JTextPane();
		textPane.setForeground(Color.WHITE);
		textPane.setBackground(new Color(0, 0, 0, 0));
		textPane.setBounds(0, 162, 226, 48);
		panel1.add(textPane);
		textPane.setText("test");
		textPane.setEditable(false);

		textPane_1 = new JTextPane();
		textPane_1.setBackground(new Color(0, 0, 0, 0));
		textPane_1.setForeground(Color.WHITE);
		textPane_1.setBounds(0, 234, 269, 48);
		panel1.add(textPane_1);
		textPane_1.setText("test");
		textPane_1.setEditable(false);

		label_8 = new JLabel("test");
		label_8.setForeground(Color.WHITE);
		label_8.setBounds(10, 281, 210, 14);
		panel1.add(label_8);
		// The arrow toggle for the tweet panel. It starts at x 818 and moves in step with the
		// panel.
		JLabel lblNewLabel52 = new JLabel("");
		lblNewLabel52.setIcon(new ImageIcon(LauncherFrame.class.getResource("image/twitter_right.png")));
		lblNewLabel52.setBounds(818, 48, 33, 101);
		lblNewLabel52.addMouseListener(new java.awt.event.MouseAdapter() {
			
			@Override
			public void mouseClicked(java.awt.event.MouseEvent e) {
				System.out.println(lblNewLabel52.getX());
				System.out.println(panel1.getX());
				if(tweetPanelIdle){
					tweetPanelIdle=false;

					// On the first click the right edge is 1080, so the else branch slides the
					// panel left until that edge reaches 850 (x 620), which brings it fully into
					// view. The next click sees 850 < 1080 and slides it back out.
					if(panel1.getX() + panel1.getWidth()<1080){
						Timer timer = new Timer(1, new ActionListener()
						{
							public void actionPerformed(ActionEvent e)
							{
								panel1.setLocation(panel1.getX() + 1, panel1.getY());
								lblNewLabel52.setLocation(lblNewLabel52.getX() + 1, lblNewLabel52.getY());
								if (panel1.getX() + panel1.getWidth() == 1080)
								{
									
									try {
										// The tweet loader is restarted once the panel is fully
										// hidden again. Its exceptions are only printed.
										new NamexTweet().start();
									} catch (TwitterException e1) {
										
										e1.printStackTrace();
									} catch (IOException e1) {
										
										e1.printStackTrace();
									}
									((Timer) e.getSource()).stop();
									tweetPanelIdle = true;
								}
							}});
						timer.start();
					}
					else
					{
						Timer timer = new Timer(1, new ActionListener()
						{
							public void actionPerformed(ActionEvent e)
							{
								panel1.setLocation(panel1.getX() - 1, panel1.getY());
								lblNewLabel52.setLocation(lblNewLabel52.getX() - 1, lblNewLabel52.getY());
								if (panel1.getX() + panel1.getWidth() == 850)
								{
									((Timer)e.getSource()).stop();
									tweetPanelIdle = true;
								}
							}
						});
						timer.start();
					}
				}
			}
		});
		contentPane.add(lblNewLabel52);
		
		// Started once during construction, while the tweet panel is still off-screen.
		try {
			new NamexTweet().start();
		} catch (TwitterException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		// With a null layout, components added earlier are painted on top. These two full-size
		// background images are added last so they sit behind every control, and labell covers
		// label.
		labell = new JLabel("");
		labell.setIcon(new ImageIcon(LauncherFrame.class.getResource("/image/fo.png")));
		labell.setBounds(0, 0, 850,500);
		contentPane.add(labell);

		label = new JLabel("");
		label.setIcon(new ImageIcon(LauncherFrame.class.getResource("/image/fond5.png")));
		label.setBounds(0, 0, 850,500);
		contentPane.add(label);
		// The frame shows itself from inside the constructor, before WindowMover is attached, and
		// before main assigns instance.
		setVisible(true);

		// Since the window is undecorated, WindowMover handles dragging it by mouse press and
		// motion.
		WindowMover mover = new WindowMover(this);
		addMouseListener(mover);
		addMouseMotionListener(mover);
	}
	/**
	 * Runs the launch on a new thread so the calling event thread is not blocked during login,
	 * update and game start. The Enter-key handlers call it.
	 */
	protected void run() {
		Thread t = new Thread()
		{
			public void run()
			{
				usernameSaver.setUsername(pseudo.getText());
				pseudo.setEnabled(false);
				mdp.setEnabled(false);
				Jouer.setEnabled(false);
				// Before authenticating, the stored UUID is overwritten with "lol" and the
				// validate flag with "false".
				UUIDsaver.setUUID("lol");
				validate.setvalue(Boolean.toString(false));

				// Server switching is locked for the whole attempt. Only the catch branches unlock
				// it. A successful launch leaves the fields and both flags disabled.
				canPick18 = false;
				canPick1710=false;
				try
				{

					// The password is copied out of the char array into a String for auth. Start,
					// Unzip and launch are only reached if auth does not throw.
					Launcher.auth(pseudo.getText(), new String(mdp.getPassword()));
					progressBar.setString("Verification des mises à jours");
					System.out.println("test");
					Launcher.start();
					System.out.println("test1");
					Launcher.Unzip();
					System.out.println("test2");
					Launcher.launch();
					System.out.println("test3");
					

				}
				catch (AuthenticationException e)
				{
					// A login failure restores the controls and shows the message from the
					// exception's error model.
					pseudo.setEnabled(true);
					mdp.setEnabled(true);
					Jouer.setEnabled(true);
					canPick18 = true;
					canPick1710=true;
					e.printStackTrace();
					JOptionPane.showMessageDialog(LauncherFrame.this, "Impossible de se connecter : " + e.getErrorModel().getErrorMessage(), "Erreur", JOptionPane.ERROR_MESSAGE);
				}
				catch (IOException e)
				{
					// Any update or IO failure in start, Unzip or launch goes to updateFailed.
					updateFailed(e);
					e.printStackTrace();
				}
				catch (BadServerResponseException e)
				{
					e.printStackTrace();
					updateFailed(e);
				}
				catch (ServerDisabledException e)
				{
					e.printStackTrace();
					updateFailed(e);
				}
				catch (BadServerVersionException e)
				{
					e.printStackTrace();
					updateFailed(e);
				}
				catch (ServerMissingSomethingException e)
				{
					e.printStackTrace();
					updateFailed(e);
				}

			}
		};
		t.start();
	}
	/**
	 * Handler for the Jouer button. It runs the same sequence and error handling as run(), apart
	 * from its debug prints.
	 */
	@Override
	public void actionPerformed(ActionEvent e)
	{
		Thread t = new Thread()
		{
			public void run()
			{
				usernameSaver.setUsername(pseudo.getText());
				pseudo.setEnabled(false);
				mdp.setEnabled(false);
				Jouer.setEnabled(false);
				UUIDsaver.setUUID("lol");
				validate.setvalue(Boolean.toString(false));

				canPick18 = false;
				canPick1710=false;
				try
				{

					Launcher.auth(pseudo.getText(), new String(mdp.getPassword()));
					progressBar.setString("Verification des mises à jours");
					Launcher.start();
					System.out.println("passer");
					Launcher.Unzip();
					Launcher.launch();


				}
				catch (AuthenticationException e)
				{
					pseudo.setEnabled(true);
					mdp.setEnabled(true);
					Jouer.setEnabled(true);
					canPick18 = true;
					canPick1710=true;
					e.printStackTrace();

					JOptionPane.showMessageDialog(LauncherFrame.this, "Impossible de se connecter : " + e.getErrorModel().getErrorMessage(), "Erreur", JOptionPane.ERROR_MESSAGE);
				}
				catch (IOException e)
				{
					updateFailed(e);
					e.printStackTrace();
				}

				catch (BadServerResponseException e)
				{
					e.printStackTrace();
					updateFailed(e);

				}
				catch (ServerDisabledException e)
				{
					e.printStackTrace();
					updateFailed(e);
				}
				catch (BadServerVersionException e)
				{
					e.printStackTrace();
					updateFailed(e);
				}
				catch (ServerMissingSomethingException e)
				{

					e.printStackTrace();
					updateFailed(e);
				}

			}
		};
		t.start();

	}
	/** The update failed: says so and gives the fields back. */
	private void updateFailed(Exception e)
	{
		// With a null parent, the dialog is centred on the screen instead of on the frame. The
		// message appends the exception's toString.
		JOptionPane.showMessageDialog(null, "Impossible de mettre a jour mon serveur ! : " + e, "Erreur !", JOptionPane.ERROR_MESSAGE);
		pseudo.setEnabled(true);
		mdp.setEnabled(true);
		Jouer.setEnabled(true);
		canPick18 = true;
		canPick1710=true;
	}
	/**
	 * Instance getter over the static O, so every frame sees the same value.
	 */
	public int getO()
	{
		return O;
	}

	/**
	 * Stores o and returns it unchanged.
	 */
	public static int setO(int o)
	{
		O = o;
		return o;
	}

	/**
	 * A progress-bar UI that draws a rounded outline and a rounded fill with a vertical gradient,
	 * all in the bar's own background colour. Here progressBar is the inherited field of
	 * BasicProgressBarUI, the bar this UI is installed on, not the frame's static field.
	 */
	public class FancyProgressBar extends BasicProgressBarUI
	{

		@Override
		protected Dimension getPreferredInnerVertical()
		{
			return new Dimension(20, 250);
		}

		@Override
		protected Dimension getPreferredInnerHorizontal()
		{
			return new Dimension(250, 20);
		}

		@Override
		protected void paintDeterminate(Graphics g, JComponent c)
		{

			// Paints on a copy of the Graphics, so the stroke, paint and hints set here do not
			// leak to other painting. The copy is disposed at the end.
			Graphics2D g2d = (Graphics2D) g.create();
			g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			int iStrokWidth = 3;
			g2d.setStroke(new BasicStroke(iStrokWidth, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
			g2d.setColor(progressBar.getBackground());
			g2d.setBackground(progressBar.getBackground());
			int width = progressBar.getWidth();
			int height = progressBar.getHeight();
			// The outline is inset by half the stroke so the line stays inside the bounds. For an
			// 850 by 25 bar that is (1, 1, 847, 22) with 25 px corners, since 3 / 2 is 1 in
			// integer division.
			RoundRectangle2D outline = new RoundRectangle2D.Double(iStrokWidth / 2, iStrokWidth / 2, width - iStrokWidth, height - iStrokWidth, height, height);

			g2d.draw(outline);
			int iInnerHeight = height - (iStrokWidth * 4);
			int iInnerWidth = width - (iStrokWidth * 4);

			// getPercentComplete is clamped into 0..1, so the fill can never be wider than the
			// inner area or negative.
			double dProgress = progressBar.getPercentComplete();
			if (dProgress < 0)
			{
				dProgress = 0;
			}
			else if (dProgress > 1)
			{
				dProgress = 1;
			}
			// The fill leaves two strokes of margin on each side. For 850 by 25 the inner area is
			// 838 by 13, and at 50 % progress the fill is round(838 × 0.5) = 419 px wide.
			iInnerWidth = (int) Math.round(iInnerWidth * dProgress);

			int x = iStrokWidth * 2;
			int y = iStrokWidth * 2;

			Point2D start = new Point2D.Double(x, y);
			Point2D end = new Point2D.Double(x, y + iInnerHeight);
			// The gradient runs top to bottom: the base colour at the top, brighter a quarter of
			// the way down, and darker at the bottom.
			float[] dist = { 0.0f, 0.25f, 1.0f };

			Color[] colors =
			{ (progressBar.getBackground()), progressBar.getBackground().brighter(), progressBar.getBackground().darker() };

			LinearGradientPaint p = new LinearGradientPaint(start, end, dist, colors);
			g2d.setPaint(p);

			// Using the inner height as both corner arcs gives the fill fully rounded ends.
			RoundRectangle2D fill = new RoundRectangle2D.Double(iStrokWidth * 2, iStrokWidth * 2, iInnerWidth, iInnerHeight, iInnerHeight, iInnerHeight);
			g2d.fill(fill);
			g2d.dispose();

		}

		@Override
		protected void paintIndeterminate(Graphics g, JComponent c)
		{
			// Indeterminate mode keeps the default bouncing-box painting.
			super.paintIndeterminate(g, c);
		}

	}

	/**
	 * A panel drawn as a fixed 221 by 81 rounded rectangle in translucent grey. The size matches
	 * the login panel's bounds.
	 */
	static class RoundPanel extends JPanel
	{

		@Override
		protected void paintComponent(Graphics g)
		{
			// The grey fill is drawn into an ARGB image first, so its alpha of 200 is kept when
			// the image is copied to the screen.
			BufferedImage bi = new BufferedImage(221, 81, BufferedImage.TYPE_INT_ARGB);
			Graphics2D gb = bi.createGraphics();

			gb.setPaint(new Color(77, 77, 77, 200));
			gb.fillRect(0, 0, 221, 81);
			gb.dispose();

			RoundRectangle2D r = new RoundRectangle2D.Float(0, 0, 221, 81, 20, 20);
			// setClip replaces the clip on the Graphics passed in, so only the rounded area with
			// 20 px corners receives the image.
			g.setClip(r);
			g.drawImage(bi, 0, 0, null);
		}
	}

	/**
	 * Entry point. A look-and-feel failure is only printed, and the launcher still opens with the
	 * default look.
	 */
	public static void main(String[] args) throws UnsupportedAudioFileException, IOException, LineUnavailableException
	{
		try
		{
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// The constructor already shows the frame, so instance is assigned only after the window
		// is visible.
		instance = new LauncherFrame();
	}

	/**
	 * Returns null until main has finished constructing the frame.
	 */
	public static LauncherFrame getInstance()
	{
		return instance;
	}

	/**
	 * Returns the shared static bar. The return type is JProgressBar, so HumanProgressBar must be
	 * a JProgressBar subclass.
	 */
	public JProgressBar getProgressBar()
	{
		return progressBar;
	}
	/**
	 * Static read of the remember flag set from the saved checkbox value or by user clicks.
	 */
	public static boolean isResterConnecter() {
		return resterConnecter;
	}
	/**
	 * An instance method that writes a static field, so the value is shared by every frame.
	 */
	public void setResterConnecter(boolean l) {
		resterConnecter = l;
	}
}
