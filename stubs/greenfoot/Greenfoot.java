// Stand-in for the Greenfoot engine: random numbers, keys, clicks, sounds and the act loop, and
// the host's start that opens the world of project.greenfoot in a window with a Run button.
package greenfoot;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Random;
import java.util.Set;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

public class Greenfoot
{
    private static final Random random = new Random();
    private static final Set<String> keysDown = new HashSet<>();
    private static Properties project;
    private static Point click;
    private static Timer loop;

    public static int getRandomNumber(int limit)
    {
        return random.nextInt(limit);
    }

    /**
     * Key names as in Greenfoot: "left", "right", "up", "down", letters in lower case.
     */
    public static boolean isKeyDown(String keyName)
    {
        return keysDown.contains(keyName);
    }

    /**
     * A key held (down true) or let go, by name.
     */
    public static void setKeyDown(String keyName, boolean down)
    {
        if (down)
            keysDown.add(keyName);
        else
            keysDown.remove(keyName);
    }

    /**
     * A click at a point of the world; it is answered in the act step after it.
     */
    public static void click(int x, int y)
    {
        click = new Point(x, y);
    }

    /**
     * True for the first call after a click on the object; for a world, only when no actor's
     * image lies under the click point.
     */
    public static boolean mouseClicked(Object obj)
    {
        // Reading the click clears it, so only the first caller in a step sees it, while Greenfoot
        // answers every caller in that step alike. A null argument gives false here, where
        // Greenfoot gives true for any click.
        Point at = click;
        click = null;
        if (at == null)
            return false;
        if (obj instanceof World) {
            for (Actor actor : ((World) obj).getObjects(Actor.class)) {
                if (actor.overlaps(at.x, at.y, 1, 1))
                    return false;
            }
            return true;
        }
        return obj instanceof Actor && ((Actor) obj).overlaps(at.x, at.y, 1, 1);
    }

    /**
     * There is no sound device here: the file's name goes to the terminal.
     */
    public static void playSound(String soundFile)
    {
        System.out.println("sound: " + soundFile);
    }

    /**
     * The act loop stops after the current step.
     */
    public static void stop()
    {
        if (loop != null)
            loop.stop();
    }

    static String setting(String key)
    {
        if (project == null) {
            project = new Properties();
            try (InputStream in = Greenfoot.class.getResourceAsStream("/project.greenfoot")) {
                project.load(in);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return project.getProperty(key);
    }

    /**
     * Creates the world that project.greenfoot names and shows it; Run starts the act loop.
     */
    public static void main(String[] args) throws Exception
    {
        World world = (World) Class.forName(setting("world.lastInstantiated")).getConstructor().newInstance();
        SwingUtilities.invokeLater(() -> show(world));
    }

    private static void show(World world)
    {
        JPanel canvas = new JPanel() {
            @Override
            protected void paintComponent(Graphics g)
            {
                super.paintComponent(g);
                for (Actor actor : world.getObjects(Actor.class)) {
                    GreenfootImage image = actor.getImage();
                    if (image == null || image.getAwtImage() == null)
                        continue;
                    Graphics2D turned = (Graphics2D) g.create();
                    turned.rotate(Math.toRadians(actor.getRotation()), actor.getX(), actor.getY());
                    turned.drawImage(image.getAwtImage(), actor.getX() - image.getWidth() / 2,
                            actor.getY() - image.getHeight() / 2, null);
                    turned.dispose();
                }
            }
        };
        canvas.setBackground(Color.WHITE);
        canvas.setPreferredSize(new Dimension(world.getWidth(), world.getHeight()));
        canvas.setFocusable(true);
        loop = new Timer(20, e -> {
            step(world);
            canvas.repaint();
        });
        canvas.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e)
            {
                setKeyDown(KeyEvent.getKeyText(e.getKeyCode()).toLowerCase(), true);
            }

            @Override
            public void keyReleased(KeyEvent e)
            {
                setKeyDown(KeyEvent.getKeyText(e.getKeyCode()).toLowerCase(), false);
            }
        });
        canvas.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e)
            {
                if (loop.isRunning())
                    click(e.getX(), e.getY());
            }
        });
        JButton run = new JButton("Run");
        run.setFocusable(false);
        run.addActionListener(e -> {
            loop.start();
            canvas.requestFocusInWindow();
        });
        JFrame frame = new JFrame(world.getClass().getName());
        frame.add(canvas);
        frame.add(run, BorderLayout.SOUTH);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.pack();
        frame.setVisible(true);
    }

    /**
     * The world acts first, then each actor that was in it when the step began and still is.
     */
    private static void step(World world)
    {
        List<Actor> actors = world.getObjects(Actor.class);
        world.act();
        for (Actor actor : actors) {
            if (actor.getWorld() == world)
                actor.act();
        }
        click = null;
    }
}
