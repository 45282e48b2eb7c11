/* Stand-in for AndEngine, which no registry here serves: it runs the game's logic and draws nothing. */
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.color.Color;

/**
 * A node of the scene tree. Positions are local to the parent. An update runs the update handlers,
 * then the entity modifiers (a finished one is removed), then the children, each over a copy.
 */
public class Entity implements IEntity {
	private Entity parent;
	private final ArrayList<Entity> children = new ArrayList<Entity>();
	private final ArrayList<IEntityModifier> modifiers = new ArrayList<IEntityModifier>();
	private final ArrayList<TimerHandler> updateHandlers = new ArrayList<TimerHandler>();
	private float x, y, rotation, scaleX = 1, scaleY = 1;
	private float red = 1, green = 1, blue = 1, alpha = 1;
	private boolean visible = true;
	private int zIndex;

	public Entity(float pX, float pY) {
		x = pX;
		y = pY;
	}

	public void onUpdate(float pSeconds) {
		for (TimerHandler h : new ArrayList<TimerHandler>(updateHandlers)) {
			h.onUpdate(pSeconds);
		}
		for (IEntityModifier m : new ArrayList<IEntityModifier>(modifiers)) {
			m.onUpdate(pSeconds, this);
			if (m.isFinished()) {
				modifiers.remove(m);
			}
		}
		for (Entity child : new ArrayList<Entity>(children)) {
			child.onUpdate(pSeconds);
		}
	}

	public Entity getParent() {
		return parent;
	}

	public int getChildCount() {
		return children.size();
	}

	public Entity getChildByIndex(int pIndex) {
		return children.get(pIndex);
	}

	public void attachChild(IEntity pEntity) {
		Entity child = (Entity) pEntity;
		if (child.parent != null) {
			throw new IllegalStateException("The entity already has a parent");
		}
		children.add(child);
		child.parent = this;
	}

	public void detachChild(IEntity pEntity) {
		if (children.remove(pEntity)) {
			((Entity) pEntity).parent = null;
		}
	}

	public void detachChildren() {
		for (Entity child : children) {
			child.parent = null;
		}
		children.clear();
	}

	@Override
	public void detachSelf() {
		if (parent != null) {
			parent.detachChild(this);
		}
	}

	public void sortChildren() {
		Collections.sort(children, new Comparator<Entity>() {
			@Override
			public int compare(Entity a, Entity b) {
				return Integer.compare(a.zIndex, b.zIndex);
			}
		});
	}

	public void registerEntityModifier(IEntityModifier pModifier) {
		modifiers.add(pModifier);
	}

	public void unregisterEntityModifier(IEntityModifier pModifier) {
		modifiers.remove(pModifier);
	}

	public void clearEntityModifiers() {
		modifiers.clear();
	}

	public void registerUpdateHandler(TimerHandler pUpdateHandler) {
		updateHandlers.add(pUpdateHandler);
	}

	public void clearUpdateHandlers() {
		updateHandlers.clear();
	}

	/** Adds the positions of this entity and its parents to a local point. */
	public float[] convertLocalToSceneCoordinates(float pX, float pY) {
		// Only positions are summed, so rotation and scale on this entity or its parents are
		// ignored, unlike AndEngine, which maps the point through each entity's full
		// transformation; a point 5,0 in a child at 10,10 of a parent at 100,0 gives 115,10
		// however either is turned or scaled.
		for (Entity e = this; e != null; e = e.parent) {
			pX += e.x;
			pY += e.y;
		}
		return new float[] { pX, pY };
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public void setX(float pX) {
		x = pX;
	}

	public void setY(float pY) {
		y = pY;
	}

	public void setPosition(float pX, float pY) {
		x = pX;
		y = pY;
	}

	public void setPosition(IEntity pOtherEntity) {
		setPosition(((Entity) pOtherEntity).x, ((Entity) pOtherEntity).y);
	}

	public void setZIndex(int pZIndex) {
		zIndex = pZIndex;
	}

	public void setVisible(boolean pVisible) {
		visible = pVisible;
	}

	public float getScaleX() {
		return scaleX;
	}

	public void setScale(float pScale) {
		scaleX = pScale;
		scaleY = pScale;
	}

	public void setScaleX(float pScaleX) {
		scaleX = pScaleX;
	}

	public void setScaleY(float pScaleY) {
		scaleY = pScaleY;
	}

	public void setRotation(float pRotation) {
		rotation = pRotation;
	}

	public void setAlpha(float pAlpha) {
		alpha = pAlpha;
	}

	public void setColor(Color pColor) {
		setColor(pColor.red, pColor.green, pColor.blue, pColor.alpha);
	}

	public void setColor(float pRed, float pGreen, float pBlue) {
		setColor(pRed, pGreen, pBlue, alpha);
	}

	public void setColor(float pRed, float pGreen, float pBlue, float pAlpha) {
		red = pRed;
		green = pGreen;
		blue = pBlue;
		alpha = pAlpha;
	}

	/** Back to the state of a new entity: shown, unscaled, unturned and opaque. */
	public void reset() {
		// Red, green and blue stay as set and children are not reset, unlike AndEngine, which also
		// resets the color to white and resets each child.
		visible = true;
		scaleX = scaleY = 1;
		rotation = 0;
		alpha = 1;
	}
}
