/*
 * Player-controlled crab whose act step runs a small state machine kept in the shared
 * Animal.crabCase: state 1 is plain, 2 follows a Sword, and 3, 4 or 5 follow eating a WormSin,
 * WormCos or WormTan. In states 3 to 5, touching an Angle whose trigonometric type equals the
 * state scores and lowers the static passNumber that CrabWorld.runNew set, while a wrong Angle
 * costs a life and score. When passNumber reaches 0 the crab clears the level and sets
 * CrabWorld.buildworld to false so that CrabWorld.act builds the next one.
 */
import greenfoot.Greenfoot;
import greenfoot.GreenfootImage;
import greenfoot.World;

import java.util.ArrayList;
import java.util.TimerTask;

public class Crab extends Animal
{
    /**
     * The two frames are swapped each act to animate the crab, and every state change replaces
     * both so the animation shows the current state.
     */
    private GreenfootImage image1,image2;
    private int eatWorm=0;
    private int tempScore;
    private int ans;
    private ArrayList<Angle> degrees;
    /**
     * Static so CrabWorld.runNew can set it to the number of trig worms it placed; each correct
     * Angle lowers it by one.
     */
    public static int passNumber;
    public Crab()
    {
        image1=new GreenfootImage("crab1.png");
        image2=new GreenfootImage("crab1b.png");
        setImage(image1);
    }
    public void act()
    {
        // State 6 is turned back into the plain state 1 with the plain frames.
        if(crabCase ==6)
        {
            image1=new GreenfootImage("crab1.png");
            image2=new GreenfootImage("crab1b.png");
            setImage(image1);
            crabCase =1;
        }
        //Alernate images
        if(getImage()==image1)
            setImage(image2);
        else
            setImage(image1);
        checkey();

        // About one act in ten (a random value 0 to 9 out of 0 to 99) turns the crab 10 degrees.
        if(Greenfoot.getRandomNumber(100)<10)
            turn(10);
        if(canSee(Worm.class))
        {
            eat(Worm.class);
            Greenfoot.playSound("slurp.wav");
            tempScore=getScore();
            tempScore++;
            putScore(tempScore);
        }
        // The crabCase<=2 test means only one trig worm is taken: once this sets state 3, the
        // WormCos and WormTan checks below fail in this act and in later ones until a matching
        // Angle puts the state back to 1.
        if(canSee(WormSin.class)&&crabCase<=2)
        {
            eat(WormSin.class);
            Greenfoot.playSound("slurp.wav");
            image1=new GreenfootImage("crab3.png");
            image2=new GreenfootImage("crab3b.png");
            setImage(image1);
            crabCase=3;
        }
        if(canSee(WormCos.class)&&crabCase<=2)
        {
            eat(WormCos.class);
            Greenfoot.playSound("slurp.wav");
            image1=new GreenfootImage("crab4.png");
            image2=new GreenfootImage("crab4b.png");
            setImage(image1);
            crabCase=4;
        }
        if(canSee(WormTan.class)&&crabCase<=2)
        {
            eat(WormTan.class);
            Greenfoot.playSound("slurp.wav");
            image1=new GreenfootImage("crab5.png");
            image2=new GreenfootImage("crab5b.png");
            setImage(image1);
            crabCase=5;
        }
        if(canSee(Angle.class)&&crabCase>=3)
        {
            Angle tempAngle=(Angle) getOneIntersectingObject(Angle.class);
            int trigonometric=tempAngle.getTrigonometric();
            // The Angle's trigonometric value is the topic's type entry (3, 4, 5, or 0 for a
            // distractor), so it matches only the state set by the same kind of worm, and a 0
            // never matches.
            if(crabCase ==trigonometric)
            {
                getWorld().removeObject(tempAngle);
                Greenfoot.playSound("slurp.wav");
                image1=new GreenfootImage("crab1.png");
                image2=new GreenfootImage("crab1b.png");
                setImage(image1);
                tempScore=getScore();
                tempScore+=10;
                putScore(tempScore);
                crabCase =1; 
                passNumber--;
            }
            else
            {
                CrabWorld.Life--;
                tempScore=getScore();
                tempScore-=10;
                putScore(tempScore);
                Greenfoot.playSound("au.wav");
                // On game over, Life is put back to 3 after 0 is shown, because it is static and
                // would otherwise carry into a new CrabWorld.
                if(CrabWorld.Life==0)
                {
                    getWorld().addObject(new Over(2),CrabWorld.screenWidth/2,CrabWorld.screenHigh/2+10);
                    World w=getWorld();
                    w.removeObjects(w.getObjects(Lobster.class));
                    w.removeObjects(w.getObjects(Crab.class));
                    CrabWorld.showLifeNum(0);
                    CrabWorld.Life=3;
                    w.removeObjects(w.getObjects(LifeBar.class));
                    Greenfoot.stop();
                }
                // The wrong Angle is moved to a random point inside the margin (x in 20..679, y in
                // 20..499) so it can be tried again.
                tempAngle.setLocation(Greenfoot.getRandomNumber(CrabWorld.wx)+CrabWorld.edge, Greenfoot.getRandomNumber(CrabWorld.wy)+CrabWorld.edge);
            }
        }
        // Checked every act after the Angle test, so the level ends in the same act as the last
        // correct Angle; a bonus life is added, and the raised level selects the next topic when
        // CrabWorld.act sees buildworld false.
        if(passNumber==0)
        {
            getWorld().addObject(new Over(3),CrabWorld.screenWidth/2,CrabWorld.screenHigh/2+10);
            CrabWorld.Life++;
            CrabWorld.level++;
            World w=getWorld();
            if(CrabWorld.level>912)
            {
                getWorld().addObject(new Over(4),CrabWorld.screenWidth/2,CrabWorld.screenHigh/2+110);
                CrabWorld.showLifeNum(CrabWorld.Life);
                CrabWorld.Life=3;
                w.removeObjects(w.getObjects(Lobster.class));
                w.removeObjects(w.getObjects(Crab.class));
                w.removeObjects(w.getObjects(LifeBar.class));
                Greenfoot.stop();
            }
            w.removeObjects(w.getObjects(Angle.class));
            w.removeObjects(w.getObjects(Sword.class));
            w.removeObjects(w.getObjects(Lobster.class));
            w.removeObjects(w.getObjects(Worm.class)); 
            
            CrabWorld.buildworld=false;

        }
        if(canSee(Sword.class)&& crabCase ==1)
        {
            Greenfoot.playSound("swords.wav");
            image1=new GreenfootImage("crab2.png");
            image2=new GreenfootImage("crab2b.png");
            setImage(image1);
            eat(Sword.class);
            tempScore=getScore();
            tempScore+=5;
            putScore(tempScore);
            crabCase =2;
        }
        if(canSee(Lobster.class)&& crabCase ==2)
        {
            Greenfoot.playSound("laugh.wav");
            tempScore=getScore();
            tempScore+=10;
            putScore(tempScore);
            eat(Lobster.class);
        }
        // bigCrabNum is the 600-act allowance that CrabWorld.act counts down while in state 2;
        // when it reaches 0 the crab drops back to plain state 1.
        if(CrabWorld.bigCrabNum==0&& crabCase ==2)
        {
            image1=new GreenfootImage("crab1.png");
            image2=new GreenfootImage("crab1b.png");
            setImage(image1);
            crabCase =1;
        }
    }
    static class MyTask extends TimerTask
    {
        public void run()
        {

        }

    }

    public void checkey()
    {
        // Movement is ignored while CrabWorld.level is 0, the value the constructor leaves until
        // CrabWorld.act first sets it back to start. Each held key moves the crab 5 pixels per
        // act, and two keys combine into a diagonal step.
        if(CrabWorld.level!=0)
        {
            if(Greenfoot.isKeyDown("left"))
                setLocation(getX()-5,getY());
            if(Greenfoot.isKeyDown("right"))
                setLocation(getX()+5,getY());
            if(Greenfoot.isKeyDown("a")||Greenfoot.isKeyDown("up"))
                setLocation(getX(),getY()-5);
            if(Greenfoot.isKeyDown("z")||Greenfoot.isKeyDown("down"))
                setLocation(getX(),getY()+5);

        }
    }

    public void putPassNumber(int tempPassNumber)
    {
        passNumber=tempPassNumber;
    }

    public static int getPassNumber()
    {
        return passNumber;
    }
}
