/*
 * Models a cooking spot as an invisible rectangle that holds a list of Food and can show a
 * spinning highlight sprite. Food.setPlace calls put to register a food here, remove() clears the
 * spot by taking each food out of the list and the scene, and setChoose passes the selection flag
 * down to every held food. hasUsed reports whether a pan is empty or a dish holds fewer than two
 * foods.
 */
package dorrero.offlinewithout.internet.component;

import java.util.ArrayList;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class CookingUtensil extends Rectangle {
	private String type;
	private Sprite animation;
	private boolean isChoose;
	private ArrayList<Food> foods;

	public String getType() {
		return type;
	}

	public CookingUtensil(TextureRegion gfx, String type, float pX, float pY,
			float pWidth, float pHeight,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pVertexBufferObjectManager);
		this.type = type;
		// Fully transparent fill, so only attached children such as the highlight sprite are
		// visible.
		this.setColor(0, 0, 0, 0);
		if (gfx != null) {
			animation = new Sprite(0, 0, gfx, pVertexBufferObjectManager);
			if (type.equals("dish")) {
				// Dishes turn once every 4 seconds and other utensils once every 2 seconds,
				// counting down from 360 to 0 degrees and looping forever.
				animation.registerEntityModifier(new LoopEntityModifier(
						new RotationModifier(4, 360, 0)));
			} else {
				animation.registerEntityModifier(new LoopEntityModifier(
						new RotationModifier(2, 360, 0)));
			}
		}
		isChoose = false;
		foods = new ArrayList<Food>();
	}

	public void put(Food food) {
		// When another food is added, the percentage label of the first food in the list is
		// detached from the scene.
		if (foods.size() > 0) {
			Text t = foods.get(0).getMeasure();
			t.detachSelf();
		}
		foods.add(food);
	}

	public void remove(Food food) {
		for (Food f : foods) {
			if (f.getName().equals(food.getName())) {
				foods.remove(f);
				break;
			}
		}
	}

	public void remove() {
		// Walks backwards so that removing by object does not shift the entries still to be
		// visited.
		for (int i = foods.size() - 1; i >= 0; i--) {
			Food f = foods.get(i);
			foods.remove(f);
			f.remove();
		}
	}

	public ArrayList<Food> getFoods() {
		return foods;
	}

	public boolean contain(Food food) {
		for (Food f : foods) {
			if (f.getName().equals(food.getName())) {
				return true;
			}
		}
		return false;
	}

	public boolean hasUsed() {
		if ((type.equals("pan") && foods.size() == 0)
				|| (type.equals("dish") && foods.size() < 2)) {
			return true;
		}
		return false;
	}
	public void clearModifier(){
		for(Food food: foods){
			food.processEndgame();
		}
	}

	public boolean isChoose() {
		return isChoose;
	}

	public void setChoose(boolean isChoose) {
		this.isChoose = isChoose;
		for (Food f : foods) {
			f.setChoose(isChoose);
		}
	}

	public void showAnimation() {
		this.attachChild(animation);
	}

	public void hideAnimation() {
		animation.detachSelf();
	}
}
