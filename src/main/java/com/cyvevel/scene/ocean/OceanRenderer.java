/*
 * Builds and draws a layered 2D ocean scene with libGDX. The constructor sizes the view, loads a
 * texture atlas and the cliff, wave and sky sprites on the calling thread, then hands boats,
 * clouds, sounds and animations to a background task. Each render call handles touch input, clears
 * the screen, and draws a vertex-coloured sky quad with stars, sun and moon under one camera
 * transform, then both cliffs and every scene entity under another. All pixel sizes come from the
 * config scale in computeSizes, which resize calls, so resize has to run before anything is drawn.
 * getGlContext gates drawing, and it sleeps and counts whenever no GL context is available.
 */
package com.cyvevel.scene.ocean;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.assets.loaders.TextureLoader.TextureParameter;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.Texture.TextureWrap;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteCache;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.glutils.ImmediateModeRenderer20;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Disposable;
import com.cyvevel.common.callback.ResultCallback;
import com.cyvevel.common.camera.ViewCamera;
import com.cyvevel.common.render.DrawUtil;
import com.cyvevel.common.scene.SceneObject;
import com.cyvevel.ocean.AppContext;
import com.cyvevel.ocean.assets.AssetCache;
import com.cyvevel.ocean.scene.SkyScene;
import com.cyvevel.sky.stars.StarData;
import com.cyvevel.sky.stars.StarField;

import java.text.NumberFormat;
import java.util.Collection;
import java.util.Map;

public class OceanRenderer implements Disposable {
	/**
	 * Static, so failures are counted across every renderer instance; getGlContext reports only
	 * when the count equals fatalErrorLimit, so later failures do not repeat the report.
	 */
	private static int fatalErrorCount = 0;
	private static int fatalErrorLimit = 5;
	
	public static final float[] cliffOffsets = {
			-30.0f,
			190.0f
	};
	public static final float[] rightOffsets = {
		190.0f,
		160.0f
	};
	public static final float[] scaleFactors = {
		1.5f,
		2.5f
	};

	   
	private AppContext app = null;        
	private SkyScene model = null;
	
	private SpriteBatch spriteBatch;
	private TextureAtlas atlas;
	private SpriteCache batchCache;
	private Color tint;
	private Mesh skyVertexLayout;
	private Mesh spriteVertexLayout;
	private ShaderProgram skyShader;
	
	private NumberFormat numberFormat = NumberFormat.getInstance();
	
	
	private int baseWidth;
	private int baseHeight;
	private int backgroundWidth;
	private int backgroundHeight;
	private int sceneWidthScaled;
	private int fullWidth;
	private int tallWidth;
	private int fogWidth;
	private int shipWidth;
	private int shipHeight;
	private int sunRadius;
	private int cloudWidth;
	private int cloudHeight;
	private int starSizeW;
	private int starSizeH;
	private int starDrawW;
	private int starDrawH;
	private int sunglowW;
	private int sunglowH;
	private int sunglowDrawW;
	private int sunglowDrawH;
	private int sunBeansW;
	private int sunBeansH;
	private int sunBeansDrawW;
	private int sunBeansDrawH;
	private int sunFaceDrawW;
	private int sunFaceDrawH;
	private int moonW;
	private int moonH;
	private int moonDrawW;
	private int moonDrawH;
	private int cliffRightX;
	private int cliffRightY;
	private int cliffRightW;
	private int cliffRightH;
	private int cliffLeftX;
	private int cliffLeftY;
	private int cliffLeftW;
	private int cliffLeftH;
	private int sunglowX;
	private int sunglowY;
	private int sunW;
	private int sunH;
	private static int fishFrameStep = 1;
	private static int gullFrameStep = 1;
	

	
	private ViewCamera camera;
	private int viewWidth;
	private int viewHeight;
	private Rectangle viewport;
	
	private AssetCache assets;
	private OceanScene scene;
	/**
	 * Reused every frame: 28 floats, which is four vertices of 3 position plus 4 colour values.
	 */
	private float[] skyVertices;
	private float[] spriteVertices;
	
	/**
	 * Copied from the config's left and top in computeSizes; it places the camera, the cliffs and
	 * the sky quad.
	 */
	private float worldOffsetX = 0;
	private float worldOffsetY = 0;
	
	private float worldLeftEdge = 0;
	private float worldTopEdge = 0;
	private float layerHeight = 0;
	private float unusedOffset = 0;

	/**
	 * Constructor.
	 * 
	 * @param app Application context.
	 * @param presenter Scene model.
	 * @param defaultWidth Default width for wallpaper, before any size changes.
	 * @param defaultHeight Default height for wallpaper, before any size changes.
	 */
	public OceanRenderer(AppContext app, SkyScene presenter, int defaultWidth, int defaultHeight) {

		this.app = app;
		this.assets = new AssetCache();
		
		this.model = presenter;

		// Created before resize because resize sets this batch's projection matrix; model must
		// already be set because computeSizes reads its config.
		spriteBatch = new SpriteBatch();
		// Passing false skips texture invalidation; the camera, viewport and every scaled size
		// exist only after this call.
		this.resize(defaultWidth, defaultHeight, false);
		
		atlas = new TextureAtlas(
				Gdx.files.internal("data/" + getResolutionFolder() + "/pack")
				);
		
		batchCache = new SpriteCache();
		configureTextureFilter();
		initHook();
		assets.finishLoading();
		loadCliffsAndSky();
		initPlaceholder();
		initEmpty();
		// Submitted only after the core sprites are loaded; the task runs on another thread, so
		// boats, clouds, sounds and animations may not be loaded yet when the first frames render.
		loadOptionalAssetsAsync();
		
		
		GL20 gl = getGlContext();
		// getGlContext returns null when either GL handle is missing, and it sleeps one second
		// first.
		if (gl != null) {
			gl.glViewport(
				(int) viewport.x,
				(int) viewport.y,
				(int) viewport.width,
				(int) viewport.height);
			// Culling and depth testing are off so that the 2D layers stack in the order they are
			// drawn.
			gl.glDisable(GL20.GL_CULL_FACE);
			gl.glDisable(GL20.GL_DEPTH_TEST);
		}
		createVertexLayouts();
		numberFormat.setMaximumFractionDigits(1);
		// A mutable copy of white; drawSun rewrites its alpha for each star.
		tint = new Color(Color.WHITE);
		// OceanScene keeps the camera object that exists now; a later resize puts a new ViewCamera
		// in this renderer's camera field.
		scene = new OceanScene(model, assets, spriteBatch, camera);
	}
		
	private void loadOptionalAssetsAsync() {
		
		AppContext.executor.submit(new OptionalAssetLoader(this));
	}

	
	/**
	 * Package-private; OptionalAssetLoader calls it from the executor thread.
	 */
	final void loadBuoySounds()
	{
		assets.preloadSound("data/buoy.ogg");
		assets.preloadSound("data/ship_bell.ogg");
		assets.preloadSound("data/gull.ogg");
	}
	
	private void createVertexLayouts()
	{
		// Up to 28 vertices and no index buffer; drawSun fills four vertices of 7 floats (position
		// 3, colour 4).
		skyVertexLayout = new Mesh(
				false,
				28,
				0,
				new VertexAttribute(Usage.Position, 3, "a_position"),
				new VertexAttribute(Usage.ColorUnpacked, 4, "a_color")
				);
		// Each vertex has 11 floats (3 + 4 + 2 + 2), so spriteVertices' 44 floats hold four
		// vertices.
		spriteVertexLayout = new Mesh(
				false,
				44,
				0,
				new VertexAttribute(Usage.Position, 3, "a_position"),
				new VertexAttribute(Usage.ColorUnpacked, 4, "a_color"),
				new VertexAttribute(Usage.TextureCoordinates, 2, "a_texCoords0"),
				new VertexAttribute(Usage.TextureCoordinates, 2, "a_texCoords1")
				);
		// The arguments mean no normals, vertex colours and no texture coordinates, which matches
		// the sky layout's position and colour attributes.
		skyShader = ImmediateModeRenderer20.createDefaultShader(false, true, 0);
		skyVertices = new float[28];
		spriteVertices = new float[44];
	}
	
	private void computeSizes(int viewWidth, int viewHeight)
	{
		// Each size is a base value divided by scale. Some sizes round and some truncate: with
		// scale 3, sunRadius = round(52.33) = 52, while moonW = (int)19.0 = 19.
		float scale = model.getConfig().getScale();
		
		this.worldOffsetX = model.getConfig().getLeft();
		this.worldOffsetY = model.getConfig().getTop();
		this.worldLeftEdge = model.getConfig().getLeft();
		this.worldTopEdge = model.getConfig().getTop();
		layerHeight = StarField.horizonOffset / scale;
		baseWidth = Math.round(960.0f / scale);
		baseHeight = Math.round(541.0f / scale);
		backgroundWidth = Math.round(960.0f / scale);
		backgroundHeight = Math.round(541.0f / scale);
		sunRadius = Math.round(157.0f / scale);
		cloudWidth = (int)(500.0f / scale);
		cloudHeight = (int)(460.0f / scale);
		fullWidth = (int)(960.0f / model.getConfig().getScale());
		sceneWidthScaled = fullWidth;
		tallWidth = (int) ( 800.0f / model.getConfig().getScale() );
		fogWidth = (int) ( 640.0f / model.getConfig().getScale() );
		shipWidth = shipHeight = (int) ( 250.0f / model.getConfig().getScale() );
		
		starSizeW = (int) (16.0f / scale);
		starSizeH = (int) (16.0f / scale);
		starDrawW = (int) (100.0f / scale);
		starDrawH = (int) (104.0f / scale);
		
		sunglowW = (int)(125.0f / scale);
		sunglowH = (int)(122.0f / scale);
				
		sunglowDrawW = (int)(250.0f / scale);
		sunglowDrawH = (int)(244.0f / scale);
		
		sunBeansW = (int)(125.0f / scale);
		sunBeansH = (int)(125.0f / scale);
		
		sunBeansDrawW = (int)(250.0f / scale);
		sunBeansDrawH = (int)(250.0f / scale);
		
		sunFaceDrawW = (int)(250.0f / scale);
		sunFaceDrawH = (int)(250.0f / scale);
		
		moonW = (int)(57.0f / scale);	
		moonH = (int)(57.0f / scale);
		
		moonDrawW = (int)(150.0f / scale);
		moonDrawH = (int)(165.0f / scale);
		
		cliffRightW = (int)(523.1999999999999 / scale);
		cliffRightH = (int)(656.4 / scale);
		// The right cliff ends at worldOffsetX. With offset 100 and scale 2: W = (int)261.6 = 261,
		// so X = (int)(100 - 261) = -161.
		cliffRightX = (int) (worldOffsetX - cliffRightW);
		cliffRightY = (int)(310.0f / scale);
		
		sunW = Math.round(128.0f / scale);
		sunH = Math.round(128.0f / scale);
		sunglowY = Math.round(915.0f / scale);
		// Depends on cliffRightX, so it must come after that assignment.
		sunglowX = cliffRightX + (int)(400.0f / scale);
		
		cliffLeftW = (int)(348.0f / scale);
		cliffLeftH = (int)(282.0f / scale);
		cliffLeftX = -(int) (worldOffsetX);
		cliffLeftY = (int)(310.0f / scale);
		
		
		// Every entity is rescaled with the same scale as the renderer's sizes.
		for(SceneObject entity: (Collection<SceneObject>) model.getEntities().values())
		{
			entity.rescale(scale);
		}
	}
	
	private void initPlaceholder() {

	}
	
	final void loadFishAndGulls()
	{	
		AtlasRegion region;
	
		// If the atlas has no region by this name, findRegion returns null and getTexture throws;
		// OptionalAssetLoader catches that, and the rest of the loads are skipped.
		region = atlas.findRegion("fish1");
		assets.loadAnimation("fish1", null, region.getTexture(), 0.1f, region.getRegionX(), region.getRegionY(), 50, 50, 9);
		region = atlas.findRegion("fish2");
		assets.loadAnimation("fish2", null, region.getTexture(), 0.1f, region.getRegionX(), region.getRegionY(), 50, 50, 9);
		region = atlas.findRegion("fish3");
		assets.loadAnimation("fish3", null, region.getTexture(), 0.1f, region.getRegionX(), region.getRegionY(),  50, 50, 9);
		region = atlas.findRegion("fish4");
		assets.loadAnimation("fish4", null, region.getTexture(), 0.1f, region.getRegionX(), region.getRegionY(),  35, 35, 9);
		
		region = atlas.findRegion("gull-anim");
		assets.loadAnimation("gull-anim", null, region.getTexture(), 0.3f, region.getRegionX(), region.getRegionY(),  160, 90, 5);
		region = atlas.findRegion("gull-animf");
		assets.loadAnimation("gull-animf", null, region.getTexture(), 0.3f, region.getRegionX(), region.getRegionY(),  160, 90, 5);
		region = atlas.findRegion("gull2-anim");
		assets.loadAnimation("gull2-anim", null, region.getTexture(), 0.3f, region.getRegionX(), region.getRegionY(),  144, 88, 5);
		region = atlas.findRegion("gull2-animf");
		assets.loadAnimation("gull2-animf", null, region.getTexture(), 0.3f, region.getRegionX(), region.getRegionY(),  144, 88, 5);
	}

	private void configureTextureFilter()
	{
		String skyResolutionFolder = "data/" + getResolutionFolder() + "/";
		TextureParameter textures = new TextureParameter();
		textures.minFilter = TextureFilter.MipMapNearestNearest;
		textures.magFilter = TextureFilter.MipMapNearestNearest;
		textures.wrapU = TextureWrap.Repeat;
		textures.wrapV = TextureWrap.Repeat;
		
	}
	
	private void initHook()
	{
	}
	
	
	
	/** Returns the folder holding the scaled resources. */
	private String getResolutionFolder() {
		// A fixed folder; the atlas path and configureTextureFilter both use it whatever the
		// screen size.
		return "1920x960";
	}
	
	private void initEmpty()
	{
	}
	
	private void loadCliffsAndSky()
	{	
		
		// Core sprites that drawSun and the cliff methods fetch by these names; they are loaded
		// during construction, before the first frame.
		assets.loadFromAtlas("cliff-right", null, atlas);
		assets.loadFromAtlas("cliff-left", null, atlas);
		assets.loadFromAtlas("wave1", null, atlas);
		assets.loadFromAtlas("wave2", null, atlas);
		assets.loadFromAtlas("wave3", null, atlas);
		assets.loadFromAtlas("buoy", null, atlas);
		assets.loadFromAtlas("sunglow", null, atlas);
		assets.loadFromAtlas("sun-beans", null, atlas);
		assets.loadFromAtlas("sun-face", null, atlas);
		assets.loadFromAtlas("moon", null, atlas);
		assets.loadFromAtlas("star", null, atlas);
		
	}
	
	final void loadBoatsAndClouds()
	{
		
		assets.loadFromAtlas("boat1", "boat1_flipped", atlas);
		assets.loadFromAtlas("boat2", "boat2_flipped", atlas);
		assets.loadFromAtlas("boat3", "boat3_flipped", atlas);
		assets.loadFromAtlas("boat4", "boat4_flipped", atlas);
		assets.loadFromAtlas("boat5", "boat5_flipped", atlas);
		assets.loadFromAtlas("cloud1", null, atlas);
		assets.loadFromAtlas("cloud1f", null, atlas);
		assets.loadFromAtlas("cloud2", null, atlas);
		assets.loadFromAtlas("cloud2f", null, atlas);
		assets.loadFromAtlas("cloud3", null, atlas);
		assets.loadFromAtlas("cloud3f", null, atlas);
		assets.loadFromAtlas("cloud4", null, atlas);
		assets.loadFromAtlas("cloud4f", null, atlas);
		assets.loadFromAtlas("cloud5", null, atlas);
		assets.loadFromAtlas("cloud5f", null, atlas);
		assets.loadFromAtlas("gull", null, atlas);
	}
	


	public void render(float deltaTime)
	{
		handleTouchInput();
		GL20 gl = getGlContext();
		if (gl != null) {		
			// The camera x follows the negated config origin each frame; it is set before
			// camera.update so the new matrices include it.
			camera.position.x = -model.getConfig().getOriginX();
				gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
				camera.update();
				// The sky, stars, sun and moon use this transform; the cliffs and entities use the
				// one set below.
				spriteBatch.setProjectionMatrix(camera.buildTransform(0,0));
				drawNothing();
				drawSun();
				spriteBatch.setProjectionMatrix(camera.buildTransform(1,1));
				drawCliffRight();
				drawCliffLeft();
				// Set before drawLayers; the two cliff passes before it draw with whatever blend
				// function the batch already had.
				spriteBatch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
				drawLayers();
		}
	}
	
	private void drawNothing()
	{
		
	}
	
	private void drawLayers()
	{	
		spriteBatch.enableBlending();
		// The weather's sun-glow colour tints every entity unless an entity changes the batch
		// colour itself.
		spriteBatch.setColor(model.getWeather().getState().getSunGlow());
		spriteBatch.begin();
		Map<Integer, SceneObject> objects = model.getConfig().getEntities(); 
		// Draw order is the order the map's keySet gives; null entries are skipped.
		for(Integer key: objects.keySet())
		{
			SceneObject entity = objects.get(key);
			if(entity != null)
				entity.draw(scene, model);
		}
		spriteBatch.end();
		
	}
	
	private void drawSun()
	{
		if(getGlContext() != null)
		{	
			// A sky band as tall as baseSpan at the current scale.
			float skyHeight = StarField.baseSpan / model.getConfig().getScale();
			// The quad starts 500 to the left and is viewWidth + 1000 wide, so it overhangs the
			// view by 500 on each side.
			float skyX = this.camera.position.x - worldOffsetX - 500;
			// The top edge sits at viewHeight above the camera-relative origin: with viewHeight
			// 1080 and skyHeight 400, the bottom is at +680 and the top at +1080.
			float skyY = this.camera.position.y - worldOffsetY + (this.viewHeight - skyHeight);
			StarData starData = model.getLayout().getStarField();
			// Saved so the batch colour can be restored after the celestial sprites are drawn.
			Color reserve = spriteBatch.getColor();
			Color skyColor = new Color();
			// The hex string is parsed as an RGB888 base colour, then multiplied by the weather's
			// sun glow on every frame.
			Color.rgb888ToColor(skyColor, Integer.parseInt("B29C6C", 16));
			skyColor = skyColor.mul(model.getWeather().getState().getSunGlow());
			// Sky quad: x, y, z, r, g, b, a per vertex.
			skyVertices[ 0] = skyX; skyVertices[ 1] = skyY; skyVertices[ 2] = 0; skyVertices[3] = skyColor.r; skyVertices[4] = skyColor.g; skyVertices[5] = skyColor.b; skyVertices[6] = skyColor.a;		
			// The vertices go bottom-left, top-left, top-right, bottom-right, which is the order a
			// triangle fan needs around the first vertex.
			skyVertices[ 7] = skyX; skyVertices[ 8] = skyY + skyHeight; skyVertices[ 9] = 0; skyVertices[10] = skyColor.r; skyVertices[11] = skyColor.g; skyVertices[12] = skyColor.b; skyVertices[13] = skyColor.a;
			skyVertices[14] = skyX + this.viewWidth + 1000; skyVertices[15] = skyHeight + skyY; skyVertices[16] = 0; skyVertices[17] = skyColor.r; skyVertices[18] = skyColor.g; skyVertices[19] = skyColor.b; skyVertices[20] = skyColor.a;
			skyVertices[21] = skyX + this.viewWidth + 1000; skyVertices[22] = skyY; skyVertices[23] = 0; skyVertices[24] = skyColor.r; skyVertices[25] = skyColor.g; skyVertices[26] = skyColor.b; skyVertices[27] = skyColor.a;
			skyVertexLayout.setVertices(skyVertices);
			skyShader.bind();
			// Uses the projection that render set on the batch just before this method runs.
			skyShader.setUniformMatrix("u_projModelView", spriteBatch.getProjectionMatrix());
			skyVertexLayout.render(skyShader, GL20.GL_TRIANGLE_FAN, 0, 4); // offset 0, 4 vertices
			spriteBatch.begin();
			// Brightness, x, y and speed arrays are indexed together, so each must hold at least
			// getStarCount entries.
			if(starData.isVisible())
			{
				for(int i = 0; i < starData.getStarCount(); i++)
				{
					tint.a = starData.getStarBrightness()[i];
					spriteBatch.setColor(this.tint);
					DrawUtil.drawRegion(spriteBatch, assets.loadSprite("star"), starData.getStarX()[i], starData.getStarY()[i], starData.getStarSpeed()[i] * 2, 0, starSizeW,  starSizeH, starDrawW, starDrawH);
				}
			}
			// The sun is drawn in three layers at one point: glow, rotating beams, then the face.
			// The face reuses the beams' source size.
			float x = starData.getSunX();
			float y = starData.getSunY();
			spriteBatch.setColor(starData.getSunGlowColor());
			DrawUtil.drawRegionRotated(spriteBatch, assets.loadSprite("sunglow"), x, y, starData.getSunGlowScale() * 1.5f, 0, sunglowW, sunglowH, sunglowDrawW, sunglowDrawH, 0);
			spriteBatch.setColor(starData.getSunColor());
			DrawUtil.drawRegionRotated(spriteBatch, assets.loadSprite("sun-beans"), x, y, starData.getSunScale() * 1.5f, 0, sunBeansW, sunBeansH, sunBeansDrawW, sunBeansDrawH, starData.getSunRotation());
			DrawUtil.drawRegionRotated(spriteBatch, assets.loadSprite("sun-face"), x, y, starData.getSunScale() * 1.5f, 0, sunBeansW, sunBeansH, sunFaceDrawW, sunFaceDrawH, 0);
			x = starData.getMoonX();
			y = starData.getMoonY();
			spriteBatch.setColor(starData.getMoonGlowColor());
			// The moon glow reuses the sunglow sprite, scaled by 3.5 instead of 1.5.
			DrawUtil.drawRegion(spriteBatch, assets.loadSprite("sunglow"), x, y, starData.getMoonGlowScale() * 3.5f, 0, sunglowW, sunglowH, sunglowDrawW, sunglowDrawH);
			spriteBatch.setColor(starData.getMoonColor());
			DrawUtil.drawRegion(spriteBatch, assets.loadSprite("moon"), x, y, starData.getMoonScale() * 1.2f, 0, moonW, moonH, moonDrawW, moonDrawH);
			spriteBatch.setColor(reserve);
			spriteBatch.end();
		}
	}
	
	@Override
	public void dispose() {
		// Each resource is null-checked before it is disposed.
		if (spriteBatch != null) spriteBatch.dispose();
		if (skyShader != null) skyShader.dispose();
		if (assets != null) assets.dispose();
		if (atlas != null) atlas.dispose();
		if (batchCache != null) batchCache.dispose();
		if (skyVertexLayout != null) skyVertexLayout.dispose();
		if (spriteVertexLayout != null) spriteVertexLayout.dispose();
	}
	

	
	private void handleTouchInput()
	{
		// Only a Boolean TRUE enables touch; a missing or non-Boolean preference disables it.
		if(Boolean.TRUE.equals(app.getPrefs().get("interactive_checkbox_pref")))
		{
			if(Gdx.input.isTouched())
			{
				Vector3 vec3 = new Vector3();
		        vec3.set(Gdx.input.getX(), Gdx.input.getY(), 0);
				// Converts screen pixels to world coordinates with the current camera, so hits are
				// tested in the same space the entities are drawn in.
				camera.unproject(vec3);
				Map<Integer, SceneObject> objects = model.getConfig().getEntities(); 
				for(Integer key: objects.keySet())
				{
					SceneObject entity = objects.get(key);
					if(entity != null)
					{
						// Every entity under the touch receives the event, not just the first one,
						// and gets this renderer so it can call playSound.
						if(entity.isHit(model, vec3.x, vec3.y))
						{
							entity.onEvent(vec3.x, vec3.y, this);
						}
					}
				}
			}
		}
	}
	
	public void playSound(String name)
	{
		// Uses the same gating as touch: only a Boolean TRUE preference plays sound, and a name
		// with no loaded sound is ignored.
		if(Boolean.TRUE.equals(app.getPrefs().get("sound_checkbox_pref")))
		{
			Sound sound = assets.getSound(name);
			if(sound != null)
			{
				// The volume is a 0–100 Integer with a default of 50, so 75 plays at 0.75. A
				// stored value that is not an Integer throws ClassCastException.
				Integer volume = (Integer) app.getPrefs().get("sound_volume_pref");
						
				if(volume == null)
					volume = 50;
						
				sound.play((float)volume.intValue() / 100);
			}
		}
	}

	public GL20 getGlContext()
	{
		GL20 graphics = Gdx.graphics.getGL20();
		GL20 glContext = Gdx.gl;
		// Both handles must be non-null; otherwise this returns null and the caller skips drawing.
		if(graphics == null || glContext==null)
		{
			fatalErrorCount++;
			if(fatalErrorCount == fatalErrorLimit)
			{
				ResultCallback resultCallback = app.getResultCallback();
				
				if(resultCallback != null)
				{
					resultCallback.onResult("Fatal error", "Error creating graphic surface. "
							+ "We are aware about such kind of error, but fixing it is out of our control, "
							+ "because this is related to how Android wallpaper manager or your Launcher "
							+ "application handles wallpapers." +
							" Try to set up wallpaper again. Sorry for any inconvenience.", false);
				}
			}
			// Blocks the calling thread for one second on every failure; render calls this twice
			// per frame (once directly, once in drawSun).
			try{
				Thread.yield();
				Thread.sleep(1000);
			}catch(InterruptedException ex){
				Thread.currentThread().interrupt();
			}
			graphics = null;
		}
		
		return graphics;
	}
	
	public void resize(int width, int height, boolean soft)
	{
		// A new camera is created on every resize.
		camera = new ViewCamera(width, height);
		
		viewWidth = width;	
		viewHeight = height;
		
		// Must run before the camera is positioned, because it assigns worldOffsetX and
		// worldOffsetY.
		computeSizes(width, height);
		
		camera.position.set(worldOffsetX, worldOffsetY, 0);
		
		viewport = new Rectangle(0, 0, viewWidth, viewHeight);
		
		if (spriteBatch != null) {
			// A pixel-space projection; render replaces it each frame with the camera transforms.
			spriteBatch.getProjectionMatrix().setToOrtho2D(0, 0, width, height);
		}
		// A soft resize also reloads textures through refreshGl.
		if(soft)
			refreshGl();
	}
	
	private void refreshGl()
	{
		// Holds the assets monitor while libGDX reloads the managed textures for this application.
		synchronized (assets) {
			Texture.invalidateAllTextures(Gdx.app);
		}
	}
	
	private void drawCliffRight()
	{	
		spriteBatch.enableBlending();
		spriteBatch.setColor(model.getWeather().getState().getSunGlow());
		spriteBatch.begin();
		spriteBatch.draw(assets.loadSprite("cliff-right"), cliffRightX, 
				 cliffRightY, 
				 cliffRightW, 
				 cliffRightH);
		// When lit, a sunglow sprite in the weather's base colour is drawn over the cliff at 2.8×
		// scale with its origin at half its size, and the batch colour is restored before end.
		if(model.getWeather().getState().isLit())
		{
			Sprite region = assets.loadSprite("sunglow");
			Color it = spriteBatch.getColor();
			spriteBatch.setColor(model.getWeather().getState().getBaseColor());
			DrawUtil.drawRegion(spriteBatch, region, sunglowX, 
					 sunglowY, 
					 2.8f, 
					 0f, 
					 sunW / 2, 
					 sunH / 2, 
					 sunW, 
					 sunH);
			spriteBatch.setColor(it);
		}
		spriteBatch.end();
	}
	
	private void drawCliffLeft()
	{
		spriteBatch.enableBlending();
		spriteBatch.setColor(model.getWeather().getState().getSunGlow());
		spriteBatch.begin();
		spriteBatch.draw(assets.loadSprite("cliff-left"), cliffLeftX, 
				 cliffLeftY, 
				 cliffLeftW, 
				 cliffLeftH);
		spriteBatch.end();
	}

	public void onShow() {
		
	}
}
