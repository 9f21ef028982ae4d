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
      // Fires only for a click on the world itself, not on an actor.
      if(Greenfoot.mouseClicked(world)){
      // Level state is reset before clearing, so the next level starts with zero passes.
      Animal.crabCase = 6;
      Crab.passNumber = 0;          
      CrabWorld.level ++;
      // Previous-level actors are removed; crabs are kept and carry into the next level.
      world.removeObjects(world.getObjects(Angle.class));
      world.removeObjects(world.getObjects(Sword.class));
      world.removeObjects(world.getObjects(Lobster.class));
      world.removeObjects(world.getObjects(Worm.class));
      world.removeObjects(world.getObjects(WormSin.class));
      world.removeObjects(world.getObjects(WormCos.class));
      world.removeObjects(world.getObjects(WormTan.class));
      // Set false only after every removal above.
      CrabWorld.buildworld = false;
      } 
    }
}
