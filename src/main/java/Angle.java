/**
 * Value holder for one angle card; the world reads its fields to draw the picture and the crab
 * matches trigonometric against its own state.
 */
public class Angle extends Animal
{
    private int degree;
    private int module;
    private int trigonometric;
    public Angle(int angle_degree, int angle_module, int trigonometric_type)
    {
        degree=angle_degree;
        module=angle_module;
        trigonometric=trigonometric_type;
    }
    /**
     * Act - do whatever the Angle wants to do. This method is called whenever
     * the 'Act' or 'Run' button gets pressed in the environment.
     */
    public void act() 
    {
    }
    public int getDegree()
    {
        return degree;
    }
    
    public int getModule()
    {
        return module;
    }
    public int getTrigonometric()
    {
        return trigonometric;
    }
}
