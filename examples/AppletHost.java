/*
 * Stands in for the browser that hosts StrangeApplet, since no browser here runs applets: it places
 * a new applet in a 500 by 500 frame, shows it, then calls init() on it as the browser would.
 * After the build:  java -cp target/classes examples/AppletHost.java
 */
import javax.swing.JFrame;

public class AppletHost
{
	public static void main(String args[])
	{
		JFrame frame = new JFrame("StrangeApplet");
		StrangeApplet applet = new StrangeApplet();

		frame.getContentPane().add(applet);
		frame.setSize(500,500);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setVisible(true);

		applet.init();
	}
}
