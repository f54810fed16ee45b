/*
 * Builds a small undecorated window offering 1 to 8 GB of RAM, preselected from the saved value,
 * or 2 when none is saved. Saving writes the choice, rewrites each -Xmx entry in
 * Launcher.vmArguments and disposes the window. Closing it either way re-enables
 * LauncherFrame.btnNewButton_1.
 */
import java.awt.Color;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** The options window: the game's RAM in GB, kept with RamSaver; closing it gives the gear button back. */
public class option extends JFrame
{
	public option()
	{
		setUndecorated(true);
		setSize(260, 110);
		setLocationRelativeTo(null);
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		JPanel pane = new JPanel(null);
		pane.setBackground(new Color(77, 77, 77));
		setContentPane(pane);

		JLabel label = new JLabel("RAM du jeu (Go) :");
		label.setForeground(Color.WHITE);
		label.setBounds(15, 20, 130, 25);
		pane.add(label);

		RamSaver saver = new RamSaver(Launcher.SETTINGS);
		JComboBox<Integer> ram = new JComboBox<>(new Integer[] { 1, 2, 3, 4, 6, 8 });
		// Saved text that is not an integer makes valueOf throw. An integer outside the list
		// leaves the box's first item selected.
		ram.setSelectedItem(Integer.valueOf(saver.getRAM("2")));
		ram.setBounds(150, 20, 90, 25);
		pane.add(ram);

		JButton save = new JButton("Sauvegarder");
		save.setBounds(60, 65, 140, 28);
		save.addActionListener(e -> {
			int gb = (Integer) ram.getSelectedItem();
			saver.setRAM(Integer.toString(gb));
			for (int i = 0; i < Launcher.vmArguments.length; i++)
			{
				if (Launcher.vmArguments[i].startsWith("-Xmx"))
				{
					// Megabytes are GB times 1024, so 3 gives -Xmx3072M. Only existing -Xmx
					// entries change; none is added.
					Launcher.vmArguments[i] = "-Xmx" + 1024 * gb + "M";
				}
			}
			dispose();
		});
		pane.add(save);

		// windowClosed fires after dispose, from both the save button and DISPOSE_ON_CLOSE.
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosed(WindowEvent e)
			{
				LauncherFrame.btnNewButton_1.setEnabled(true);
			}
		});
	}
}
