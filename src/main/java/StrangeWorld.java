/*
 * Holds every creature in one list and advances the simulation one step per tick: it ticks each
 * creature, drops the dead, grows food, restocks predators and prey from their elite genes when a
 * species count reaches zero, then notifies observers. Creatures call back into it for what they
 * see (getColor), what they touch (checkContact), distances, and coordinates wrapped on both axes.
 */
import java.awt.Color;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Observable;

public class StrangeWorld extends Observable {

    private int width;
    private int height;
    private LinkedList list;
    private int foodGrowTimer = 0;
	/**
	 * A single pending creature; tick adds it before ticking, so setting it twice before then
	 * replaces the earlier one.
	 */
	public StrangeCreature newCreature;
    
    public StrangeWorld(int width, int height) {
        this.width = width;
        this.height = height;
        this.list = new LinkedList();
		newCreature = null;
    }
    
    public void addCreature(StrangeCreature c) {
        list.add(c);
		c.setWorld(this);
    }
    
    public int getWidth() {
        return width;
    }
    
    public int getHeight() {
        return height;
    }
    
    public Iterator getCreatureIterator() {
        return list.listIterator(0);
    }

	public Color getColor(int x, int y, StrangeCreature currentCreature) {
		int red = 0;
		int green = 0;
		int blue = 0;
		Iterator theIterator = getCreatureIterator();
		
		int currentCrX = currentCreature.getX();
		int currentCrY = currentCreature.getY();
		
		while (theIterator.hasNext()) {
			StrangeCreature theCreature = (StrangeCreature)(theIterator.next());
			int cX = theCreature.getX();
			int cY = theCreature.getY();
			
			if (theCreature != currentCreature) {
				if ( dist(cX, cY, x, y) < StrangeCreature.VIEW_WIDTH ) {
				
					// colour fades with distance from the viewing creature
					int d = dist(cX, cY, currentCrX, currentCrY);
					
					// Each channel loses 2.5 per unit of distance from the viewer, floored at 0
					// per creature: a pure blue creature 40 away gives 255 - 100 = 155 blue.
					int rr = ((theCreature.getColor()).getRed()) - (int)(d * 2.5);
					int gg = ((theCreature.getColor()).getGreen()) - (int)(d * 2.5);
					int bb = ((theCreature.getColor()).getBlue()) - (int)(d * 2.5);
					
					rr = (rr > 0 ? rr : 0);
					gg = (gg > 0 ? gg : 0);
					bb = (bb > 0 ? bb : 0);
					
					red += rr;
					green += gg;
					blue += bb; 

				}
			}
		}
		// Summed contributions are clipped to 255 because Color rejects larger components.
		if ( red > 255 ) red = 255;
		if ( green > 255 ) green = 255; 
		if ( blue > 255 ) blue = 255;

		return new Color(red, green, blue);

	}	    

    public void tick() {
		if (newCreature != null) {
			this.addCreature(newCreature);
			newCreature = null;
		}
        
        // Ticks run over a snapshot, so children that reproduce adds to the list during this step
        // are not ticked until the next one.
        Object[] toProcess = list.toArray();
        for (int i = 0; i < toProcess.length; i++) {
            ((StrangeCreature)(toProcess[i])).tick();
        }
        
        for (int i = 0; i < toProcess.length; i++) {
            // The selected creature stays in the list even at zero health.
            if (((StrangeCreature)(toProcess[i])).getHealth() <= 0 && StrangeCreature.selectedOne != toProcess[i] ) {
                list.remove(toProcess[i]);
            }
        }

        foodGrowTimer++;
        // The timer reaches 2 on every second tick, so one food is added per two ticks.
        if (foodGrowTimer > 1) {
            foodGrowTimer = 0;
            this.addCreature(new StrangeFood());
        }

		// When no predators are counted, four are spawned at fixed points, each built from its own
		// new StrangeGeneCollection made from the elite gene.
		if (StrangePredator.PREDATOR_COUNT == 0) {
			StrangeGeneCollection predatorGene1 = new StrangeGeneCollection(StrangePredator.eliteGene);
			StrangePredator predator1 = new StrangePredator(predatorGene1);
			predator1.move(250, 250);
			this.addCreature(predator1);

			StrangeGeneCollection predatorGene2 = new StrangeGeneCollection(StrangePredator.eliteGene);
			StrangePredator predator2 = new StrangePredator(predatorGene2);
			predator2.move(150, 150);
			this.addCreature(predator2);

			StrangeGeneCollection predatorGene3 = new StrangeGeneCollection(StrangePredator.eliteGene);
			StrangePredator predator3 = new StrangePredator(predatorGene3);
			predator3.move(50, 50);
			this.addCreature(predator3);

			StrangeGeneCollection predatorGene4 = new StrangeGeneCollection(StrangePredator.eliteGene);
			StrangePredator predator4 = new StrangePredator(predatorGene4);
			predator4.move(250, 150);
			this.addCreature(predator4);
			
		}

		// Same restock for prey; PREY_COUNT only drops in finalize, so this waits until the last
		// prey has been garbage-collected.
		if (StrangePrey.PREY_COUNT == 0) {
			StrangeGeneCollection preyGene1 = new StrangeGeneCollection(StrangePrey.eliteGene);
			StrangePrey prey1 = new StrangePrey(preyGene1);
			prey1.move(250, 250);
			this.addCreature(prey1);

			StrangeGeneCollection preyGene2 = new StrangeGeneCollection(StrangePrey.eliteGene);
			StrangePrey prey2 = new StrangePrey(preyGene2);
			prey2.move(150, 150);
			this.addCreature(prey2);

			StrangeGeneCollection preyGene3 = new StrangeGeneCollection(StrangePrey.eliteGene);
			StrangePrey prey3 = new StrangePrey(preyGene3);
			prey3.move(50, 50);
			this.addCreature(prey3);

			StrangeGeneCollection preyGene4 = new StrangeGeneCollection(StrangePrey.eliteGene);
			StrangePrey prey4 = new StrangePrey(preyGene4);
			prey4.move(250, 150);
			this.addCreature(prey4);
			
		}


        // Observers are notified once per tick, after all changes.
        this.setChanged();
        this.notifyObservers();
    }
    
    public int creatureCount() {
        return list.size();
    }
    
    public int dist(int x1, int y1, int x2, int y2) {
        int dx = x2-x1;
        int dy = y2-y1;
    
        // Adds 1 to MathAccel.sqrt of the squared distance; getColor's fade and both range checks
        // use this value.
        return MathAccel.sqrt((dx*dx) + (dy*dy)) + 1;
    }
    
    public StrangeCreature checkContact(int x, int y, StrangeCreature cr, int width) {
        Iterator theIterator = getCreatureIterator();
        while (theIterator.hasNext()) {
            StrangeCreature theCreature = (StrangeCreature)(theIterator.next());
            
            if (theCreature != cr) {
                int cX = theCreature.getX();
                int cY = theCreature.getY();
                // The square test around (x, y) skips the distance call for far creatures; the
                // first match in list order is returned.
                if ((cX >= x - width) && (cX <= x + width)) {
                    if ((cY >= y - width) && (cY <= y + width)) {
                        if (dist(cX, cY, x, y) <= width)
                            return theCreature;
                    }
                }
            }
        }
        return null;
    }
    
    public int wrapX(int x) {
        if (x < 0)
            x += width;
        else if (x >= width)
            x = x % width;
        return x;
    }
    
    public int wrapY(int y) {
        if (y < 0)
            y += height;
        else if (y >= height)
            y = y % height;
        return y;
    }

	/**
	 * Returns the live list, so changes made through it affect the world directly.
	 */
	public LinkedList getList() {
		return list;
	}
}
