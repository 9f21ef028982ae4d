import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import greenfoot.Actor;
import greenfoot.Greenfoot;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.IntStream;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Each job of the game, through a CrabWorld as the start builds it, stepped as the act loop steps
 * it. The crab waits below the spawn grid, where nothing of a level starts.
 */
class CrabWorldTest
{
    private CrabWorld world;
    private Crab crab;

    @BeforeEach
    void startGame()
    {
        // Life must be set before the world is built, because the start test expects Life / 3 + 1
        // lobsters, which is 2 for 3 lives.
        CrabWorld.Life = 3;
        // Held keys live in a static set, so a key left down by a failed test would still move the
        // crab in the next one.
        for (String key : new String[] {"left", "right", "up", "down", "a", "z"})
            Greenfoot.setKeyDown(key, false);
        world = new CrabWorld();
        crab = world.getObjects(Crab.class).get(0);
        crab.setLocation(350, 525);
    }

    /** The world acts first, then each actor that was in it when the step began and still is. */
    private void step()
    {
        // getObjects builds a new list, so actors that the world adds during its act wait for the
        // next step, and actors it removes are skipped by the getWorld check.
        List<Actor> actors = world.getObjects(null);
        world.act();
        for (Actor actor : actors) {
            if (actor.getWorld() == world)
                actor.act();
        }
    }

    private void removeLobsters()
    {
        world.removeObjects(world.getObjects(Lobster.class));
    }

    private void putOnCrab(Actor actor)
    {
        world.addObject(actor, crab.getX(), crab.getY());
    }

    @Test
    void startBuildsTheFirstLevelBehindTheReadMe()
    {
        // The even entries of a topic row are function codes, so functions[3..5] count the sine,
        // cosine and tangent entries, and each pair in the row is one card.
        int[] row = CrabWorld.topic[world.gLevel[0]];
        int[] functions = new int[6];
        for (int i = 0; i < row.length; i += 2)
            functions[row[i]]++;
        assertEquals(1, world.getObjects(Crab.class).size());
        assertEquals(3, world.getObjects(Worm.class).size());
        assertEquals(1, world.getObjects(Sword.class).size());
        assertEquals(CrabWorld.Life / 3 + 1, world.getObjects(Lobster.class).size());
        assertEquals(functions[3], world.getObjects(WormSin.class).size());
        assertEquals(functions[4], world.getObjects(WormCos.class).size());
        assertEquals(functions[5], world.getObjects(WormTan.class).size());
        // passNumber starts at the number of function worms that the level places.
        assertEquals(functions[3] + functions[4] + functions[5], Crab.passNumber);
        assertEquals(row.length / 2, world.getObjects(Angle.class).size());
        assertEquals(1, world.getObjects(ReadMe.class).size());

        step();
        assertTrue(world.getObjects(ReadMe.class).isEmpty());
        assertEquals(1, CrabWorld.level);
    }

    @Test
    void heldKeysMoveTheCrabFivePixelsAStepButNotOnTheReadMe()
    {
        removeLobsters();
        Greenfoot.setKeyDown("right", true);
        // Calling the crab alone while ReadMe is still shown checks that a held key is ignored, so
        // x stays 350.
        crab.act();
        assertEquals(350, crab.getX());
        Greenfoot.setKeyDown("right", false);

        // The world acts before the crab, so this first step removes ReadMe and still lets the key
        // move the crab.
        assertMoves("right", 5, 0);
        assertMoves("left", -5, 0);
        assertMoves("up", 0, -5);
        assertMoves("down", 0, 5);
        // The keys a and z move the crab up and down, just as up and down do.
        assertMoves("a", 0, -5);
        assertMoves("z", 0, 5);
    }

    private void assertMoves(String key, int dx, int dy)
    {
        int x = crab.getX(), y = crab.getY();
        Greenfoot.setKeyDown(key, true);
        step();
        Greenfoot.setKeyDown(key, false);
        assertEquals(x + dx, crab.getX(), key);
        assertEquals(y + dy, crab.getY(), key);
    }

    @Test
    void touchedWormIsEatenForAPoint()
    {
        removeLobsters();
        Worm worm = world.getObjects(Worm.class).get(0);
        // Placing the worm on the crab's centre makes the two image rectangles overlap.
        putOnCrab(worm);
        step();
        assertNull(worm.getWorld());
        assertEquals(1, Animal.getScore());
    }

    @Test
    void functionWormIsTakenOnlyInStatesOneAndTwo()
    {
        removeLobsters();
        // Sine and cosine worms take state 1 to 3 and 4, and a tangent worm takes state 2 to 5. In
        // state 5 a sine worm is left in the world and the state does not change.
        assertTakes(new WormSin(), 1, 3);
        assertTakes(new WormCos(), 1, 4);
        assertTakes(new WormTan(), 2, 5);

        WormSin sin = new WormSin();
        putOnCrab(sin);
        step();
        assertEquals(5, Animal.crabCase);
        assertSame(world, sin.getWorld());
    }

    private void assertTakes(Actor worm, int from, int to)
    {
        Animal.crabCase = from;
        putOnCrab(worm);
        step();
        assertEquals(to, Animal.crabCase);
        assertNull(worm.getWorld());
    }

    @Test
    void matchingCardScoresAndWrongCardCostsALife()
    {
        List<Lobster> lobsters = world.getObjects(Lobster.class);
        removeLobsters();
        List<Angle> cards = world.getObjects(Angle.class);
        Angle card = cards.get(0);
        // With 2 passes left, one match drops passNumber to 1 instead of clearing the level.
        Crab.passNumber = 2;
        // A state equal to the card's function code counts as a match and is worth 10 points.
        Animal.crabCase = card.getTrigonometric();
        card.setLocation(crab.getX(), crab.getY());
        step();
        assertNull(card.getWorld());
        assertEquals(10, Animal.getScore());
        assertEquals(1, Animal.crabCase);
        assertEquals(1, Crab.passNumber);

        Angle wrong = cards.get(1);
        // The state is set to 3 or 4, whichever differs from the card's code. The score falls from
        // 10 to 0, a life is lost and the card is moved off the crab.
        Animal.crabCase = wrong.getTrigonometric() == 3 ? 4 : 3;
        wrong.setLocation(crab.getX(), crab.getY());
        step();
        assertEquals(2, CrabWorld.Life);
        assertEquals(0, Animal.getScore());
        assertNotEquals(crab.getY(), wrong.getY());

        CrabWorld.Life = 1;
        // One lobster is put back in a corner so that the end of the run can be seen removing
        // lobsters.
        world.addObject(lobsters.get(0), 650, 30);
        wrong.setLocation(crab.getX(), crab.getY());
        step();
        assertRunEnded();
    }

    @Test
    void clearedLevelBuildsTheNextAndLevel912Finishes()
    {
        removeLobsters();
        // With no passes left, the next step treats the level as cleared: it shows a banner, adds
        // a life (3 to 4) and moves to level 2.
        Crab.passNumber = 0;
        step();
        assertEquals(1, world.getObjects(Over.class).size());
        assertEquals(4, CrabWorld.Life);
        assertEquals(2, CrabWorld.level);
        assertTrue(world.getObjects(Angle.class).isEmpty());
        assertTrue(world.getObjects(Worm.class).isEmpty());

        // The following step removes the banner and builds the level that gLevel[1] names.
        step();
        assertTrue(world.getObjects(Over.class).isEmpty());
        assertEquals(CrabWorld.topic[world.gLevel[1]].length / 2, world.getObjects(Angle.class).size());

        // Clearing level 912 shows a second banner at screenHigh / 2 + 110 and removes every actor
        // of the game.
        CrabWorld.level = 912;
        Crab.passNumber = 0;
        step();
        List<Over> banners = world.getObjects(Over.class);
        assertEquals(2, banners.size());
        assertEquals(CrabWorld.screenHigh / 2 + 110, banners.get(1).getY());
        assertTrue(world.getObjects(Crab.class).isEmpty());
        assertTrue(world.getObjects(Angle.class).isEmpty());
        assertTrue(world.getObjects(Sword.class).isEmpty());
        assertTrue(world.getObjects(Lobster.class).isEmpty());
        assertTrue(world.getObjects(Worm.class).isEmpty());
    }

    @Test
    void swordLetsTheCrabEatLobstersUntilItsTimeRunsOut()
    {
        // The lobster list is taken before removal so that one lobster can be added back later.
        List<Lobster> lobsters = world.getObjects(Lobster.class);
        removeLobsters();
        Sword sword = world.getObjects(Sword.class).get(0);
        sword.setLocation(crab.getX(), crab.getY());
        step();
        assertNull(sword.getWorld());
        // The sword gives state 2 and 5 points, and a lobster eaten in that state adds 10 points
        // (5 to 15) without costing a life.
        assertEquals(2, Animal.crabCase);
        assertEquals(5, Animal.getScore());

        putOnCrab(lobsters.get(0));
        step();
        assertNull(lobsters.get(0).getWorld());
        assertEquals(15, Animal.getScore());
        assertEquals(3, CrabWorld.Life);

        // A bigCrabNum of 1 lets the sword time run out on the next step, which returns the crab
        // to state 1.
        CrabWorld.bigCrabNum = 1;
        step();
        assertEquals(1, Animal.crabCase);
    }

    @Test
    void lobsterCostsALifeOutsideTheSwordState()
    {
        Lobster lobster = world.getObjects(Lobster.class).get(0);
        removeLobsters();
        // The lobster faces right and steps onto the crab on its own act.
        world.addObject(lobster, crab.getX() - 42, crab.getY());
        step();
        assertEquals(2, CrabWorld.Life);
        assertEquals(-10, Animal.getScore());
        assertNotEquals(525, crab.getY());

        crab.setLocation(350, 525);
        // In state 2 the same approach costs neither a life nor points.
        Animal.crabCase = 2;
        lobster.setLocation(crab.getX() - 42, crab.getY());
        step();
        assertEquals(2, CrabWorld.Life);
        assertEquals(-10, Animal.getScore());
    }

    @Test
    void lifeBarShrinksEvery40StepsAndTimeUpEndsTheRun()
    {
        removeLobsters();
        // After 39 steps the bar is still in place; the 40th step moves it 1 pixel left and sets
        // barNum to countNum / 20.
        for (int i = 0; i < 39; i++)
            step();
        assertEquals(world.barX, world.bar.getX());
        step();
        assertEquals(world.barX - 1, world.bar.getX());
        assertEquals(CrabWorld.countNum / 20, world.barNum);

        CrabWorld.Life = 2;
        world.addObject(new Lobster(), 650, 30);
        // A countNum of 6 ends the run on the next step.
        CrabWorld.countNum = 6;
        step();
        assertRunEnded();
    }

    /** The game-over banner shows, crab, lobsters and life bar are gone, and Life is back to 3. */
    private void assertRunEnded()
    {
        assertEquals(1, world.getObjects(Over.class).size());
        assertTrue(world.getObjects(Crab.class).isEmpty());
        assertTrue(world.getObjects(Lobster.class).isEmpty());
        assertTrue(world.getObjects(LifeBar.class).isEmpty());
        assertEquals(3, CrabWorld.Life);
    }

    @Test
    void clickOnTheBackgroundBringsTheNextLevel()
    {
        removeLobsters();
        // The first step removes ReadMe. Nothing's image lies under (5, 5), so this click counts
        // as a click on the world itself and brings level 2, whose cards appear one step later.
        step();
        Greenfoot.click(5, 5);
        step();
        assertEquals(2, CrabWorld.level);
        assertTrue(world.getObjects(Angle.class).isEmpty());
        assertTrue(world.getObjects(Sword.class).isEmpty());
        assertTrue(world.getObjects(Worm.class).isEmpty());

        step();
        assertEquals(2, CrabWorld.rank);
        assertEquals(CrabWorld.topic[world.gLevel[1]].length / 2, world.getObjects(Angle.class).size());

        // A click on the crab's image is not a world click, so the level stays at 2.
        Greenfoot.click(crab.getX(), crab.getY());
        step();
        assertEquals(2, CrabWorld.level);
    }

    @Test
    void levelsMapToRoundGradeRankAndShuffleInsideEachGrade()
    {
        // Level 70 maps to gradeRound 2, grade 1 and rank 13.
        CrabWorld.level = 70;
        world.checkGradeRank();
        assertEquals(2, CrabWorld.gradeRound);
        assertEquals(1, CrabWorld.grade);
        assertEquals(13, CrabWorld.rank);

        // Each grade's span of gradeNum[g] entries, once sorted, equals its own index range, so
        // randomLevel only reorders levels inside a grade.
        world.randomLevel();
        int start = 0;
        for (int g = 1; g <= 5; g++) {
            int end = start + CrabWorld.gradeNum[g];
            int[] rows = Arrays.copyOfRange(world.gLevel, start, end);
            Arrays.sort(rows);
            assertArrayEquals(IntStream.range(start, end).toArray(), rows);
            start = end;
        }
    }

    @Test
    void levelUsesNoGridCellTwice()
    {
        // Grid cells are 60 pixels wide, start at 20 and run 11 to a row. For example, an actor at
        // (140, 80) gets column 2 and row 1, which is cell 1 * 11 + 2 = 13.
        Set<Integer> cells = new HashSet<>();
        List<Animal> placed = world.getObjects(Animal.class);
        // The crab was moved in startGame, so only the level's actors are checked against each
        // other.
        placed.removeAll(world.getObjects(Crab.class));
        for (Animal actor : placed)
            assertTrue(cells.add((actor.getY() - 20) / 60 * 11 + (actor.getX() - 20) / 60), actor + " shares a cell");
    }

    @Test
    void addScoreDrainsTheTimerAndTakesAPointAfter200CallsThenEvery150()
    {
        // Each call lowers countNum by 1, and the score drops by 1 on the 200th call and again on
        // the 350th.
        int count = CrabWorld.countNum;
        for (int i = 0; i < 199; i++)
            world.addScore();
        assertEquals(count - 199, CrabWorld.countNum);
        assertEquals(0, Animal.getScore());
        world.addScore();
        assertEquals(-1, Animal.getScore());
        for (int i = 0; i < 149; i++)
            world.addScore();
        assertEquals(-1, Animal.getScore());
        world.addScore();
        assertEquals(-2, Animal.getScore());
    }
}
