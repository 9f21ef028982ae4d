import greenfoot.Greenfoot;
import greenfoot.GreenfootImage;
import greenfoot.World;

/**
 * Starts the next level when the world is clicked
 * 
 */
public class addLevel extends Goods
{
    private GreenfootImage image1;
    private GreenfootImage image2;
    /**
     * Act - do whatever the addLevel wants to do. This method is called whenever
     * the 'Act' or 'Run' button gets pressed in the environment.
     */
    public void act() 
    {
      World world = getWorld();
      world.getObjects(addLevel.class);
      boolean addFlag = false;
      // Fires only for a click on the world itself, not on an actor.
      if(Greenfoot.mouseClicked(world)){
      addFlag = true;
      // Level state is reset before clearing, so the next level starts with zero passes.
      Animal.crabCase = 6;
      Crab.passNumber = 0;          
      CrabWorld.level ++;
      World temp = getWorld();
      // Previous-level actors are removed; crabs are kept and carry into the next level.
      temp.removeObjects(temp.getObjects(Angle.class));
      temp.removeObjects(temp.getObjects(Sword.class));
      temp.removeObjects(temp.getObjects(Lobster.class));
      temp.removeObjects(temp.getObjects(Worm.class));
      temp.removeObjects(temp.getObjects(WormSin.class));
      temp.removeObjects(temp.getObjects(WormCos.class));
      temp.removeObjects(temp.getObjects(WormTan.class));
      // Set false only after every removal above.
      CrabWorld.buildworld = false;
      } 
    }
}
